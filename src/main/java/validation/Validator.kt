package validation

import app.renlerex.ViewMode
import lockedit.EditInput

/** Checks the text a user enters for a lock. */
interface Validator {
    /** The field errors of [input] in [viewMode], or null when it may be saved. */
    fun validate(input: EditInput, viewMode: ViewMode): ValidationError?
}
