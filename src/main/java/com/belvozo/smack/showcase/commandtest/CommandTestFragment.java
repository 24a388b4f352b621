/*
 * Builds the command test screen: it inflates the layout, finds every required child view, wraps
 * them in a binding, wires input and button listeners, and subscribes handlers to the view model's
 * state, loading and message streams using the view's lifecycle owner. The view model is created
 * lazily from suppliers that all start from this fragment. The binding field is the shared state:
 * it is non-null only between a successful onCreateView and H(), so every helper checks it before
 * touching a view. syncInputToModel copies the request text into the view-model state, then
 * restores the cursor through setInputSelection.
 */
package com.belvozo.smack.showcase.commandtest;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.commandtest.CommandTestBaseFragment;
import app.commandtest.CommandTestClickListener;
import app.commandtest.CommandTestItemClickListener;
import app.commandtest.CommandTestResultHandler;
import app.commandtest.CommandTestViewState;
import app.commandtest.CheckedChangeListener;
import app.commandtest.RequestTextWatcher;
import app.commandtest.SendActionHandler;
import app.commandtest.ViewStateChangedHandler;

import com.belvozo.smack.showcase.dev.databinding.CommandTestBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.bytes.HexKt;

import app.host.HostActivityCallback;

import kotlin.Lazy;

import lifecycle.LifecycleCollector;

import kotlin.jvm.internal.Reflection;

import text.TextEncodings;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

public final class CommandTestFragment extends CommandTestBaseFragment {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Assigned only once all required views have been found, and cleared in H(); every read of it
	 * is null-checked because it is null outside that window.
	 */
	public CommandTestBinding binding;
	/**
	 * Host activity when it implements HostActivityCallback, otherwise null; set on each attach.
	 */
	public HostActivityCallback listener;
	/**
	 * Resolves CommandTestViewModel on the first getValue() rather than at construction, when the
	 * fragment has no store yet.
	 */
	public final Lazy viewModelLazy;


	public CommandTestFragment() {
		// The supplier returns this fragment, so both the store and the factory suppliers below
		// resolve against the fragment itself.
		CommandTestFragment$a ownerSupplier = new CommandTestFragment$a(this);

		// Nothing is evaluated here; the store supplier and factory supplier run only when
		// getViewModel() first reads the lazy value.
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(CommandTestViewModel.class),
				new CommandTestFragment$b(ownerSupplier), this::getDefaultViewModelCreationExtras, new CommandTestFragment$c(ownerSupplier, this));
	}

	public final CommandTestViewModel getViewModel() {
		// The lazy keeps its value, so every call after the first returns the same model instance.
		return (CommandTestViewModel) viewModelLazy.getValue();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the callback leaves the field null instead of causing a
		// ClassCastException.
		this.listener = context instanceof HostActivityCallback ? (HostActivityCallback) context : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view; the container
		// only supplies layout parameters.
		View view = inflater.inflate(com.belvozo.smack.showcase.dev.R.layout.command_test_fragment, container, false);
		// i2 always holds the ID currently being looked up, so if any lookup returns null, the
		// exception at the end names exactly that view.
		int i2 = com.belvozo.smack.showcase.dev.R.id.command_ascii_button;
		RadioButton radioButton = ViewBindings.findChildViewById(view,
				com.belvozo.smack.showcase.dev.R.id.command_ascii_button);

		// Each lookup is nested in the previous one's null check; any missing view drops straight
		// to the throw below, and the binding is built only when all sixteen child views exist.
		if (radioButton != null) {
			i2 = com.belvozo.smack.showcase.dev.R.id.command_ascii_response;
			TextInputEditText textInputEditText = ViewBindings.findChildViewById(view,
					com.belvozo.smack.showcase.dev.R.id.command_ascii_response);

			if (textInputEditText != null) {
				i2 = com.belvozo.smack.showcase.dev.R.id.command_ascii_response_input_layout;
				TextInputLayout textInputLayout = ViewBindings.findChildViewById(view,
						com.belvozo.smack.showcase.dev.R.id.command_ascii_response_input_layout);

				if (textInputLayout != null) {
					i2 = com.belvozo.smack.showcase.dev.R.id.command_function_spinner;
					MaterialAutoCompleteTextView materialAutoCompleteTextView = ViewBindings.findChildViewById(view,
							com.belvozo.smack.showcase.dev.R.id.command_function_spinner);

					if (materialAutoCompleteTextView != null) {
						i2 = com.belvozo.smack.showcase.dev.R.id.command_function_spinner_layout;
						TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view,
								com.belvozo.smack.showcase.dev.R.id.command_function_spinner_layout);

						if (textInputLayout2 != null) {
							i2 = com.belvozo.smack.showcase.dev.R.id.command_general_title;
							TextView textView = ViewBindings.findChildViewById(view,
									com.belvozo.smack.showcase.dev.R.id.command_general_title);

							if (textView != null) {
								i2 = com.belvozo.smack.showcase.dev.R.id.command_hex_asci_switches;
								RadioGroup radioGroup = ViewBindings.findChildViewById(view,
										com.belvozo.smack.showcase.dev.R.id.command_hex_asci_switches);

								if (radioGroup != null) {
									i2 = com.belvozo.smack.showcase.dev.R.id.command_hex_button;
									RadioButton radioButton2 = ViewBindings.findChildViewById(view,
											com.belvozo.smack.showcase.dev.R.id.command_hex_button);

									if (radioButton2 != null) {
										i2 = com.belvozo.smack.showcase.dev.R.id.command_hex_response;
										TextInputEditText textInputEditText2 = ViewBindings.findChildViewById(view,
												com.belvozo.smack.showcase.dev.R.id.command_hex_response);

										if (textInputEditText2 != null) {
											i2 = com.belvozo.smack.showcase.dev.R.id.command_hex_response_input_layout;
											TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(view,
													com.belvozo.smack.showcase.dev.R.id.command_hex_response_input_layout);

											if (textInputLayout3 != null) {
												i2 = com.belvozo.smack.showcase.dev.R.id.command_measurement_button;
												Button button = ViewBindings.findChildViewById(view,
														com.belvozo.smack.showcase.dev.R.id.command_measurement_button);

												if (button != null) {
													i2 = com.belvozo.smack.showcase.dev.R.id.command_request;
													TextInputEditText textInputEditText3 = ViewBindings.findChildViewById(view,
															com.belvozo.smack.showcase.dev.R.id.command_request);

													if (textInputEditText3 != null) {
														i2 = com.belvozo.smack.showcase.dev.R.id.command_request_input_layout;
														TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(view,
																com.belvozo.smack.showcase.dev.R.id.command_request_input_layout);

														if (textInputLayout4 != null) {
															i2 = com.belvozo.smack.showcase.dev.R.id.command_response_title;
															TextView textView2 = ViewBindings.findChildViewById(view,
																	com.belvozo.smack.showcase.dev.R.id.command_response_title);

															if (textView2 != null) {
																i2 = com.belvozo.smack.showcase.dev.R.id.command_save_button;
																Button button2 = ViewBindings.findChildViewById(view,
																		com.belvozo.smack.showcase.dev.R.id.command_save_button);

																if (button2 != null) {
																	i2 = com.belvozo.smack.showcase.dev.R.id.command_send_button;
																	ToggleButton toggleButton = ViewBindings.findChildViewById(view,
																			com.belvozo.smack.showcase.dev.R.id.command_send_button);

																	if (toggleButton != null) {
																		// The layout root must be a ScrollView, or this cast
																		// throws.
																		binding = new CommandTestBinding((ScrollView) view,
																				radioButton,
																				textInputEditText,
																				textInputLayout,
																				materialAutoCompleteTextView,
																				textInputLayout2,
																				textView,
																				radioGroup,
																				radioButton2,
																				textInputEditText2,
																				textInputLayout3,
																				button,
																				textInputEditText3,
																				textInputLayout4,
																				textView2,
																				button2,
																				toggleButton);
																		// Item choices in the function dropdown go to a
																		// listener holding this fragment.
																		materialAutoCompleteTextView.setOnItemClickListener(new CommandTestItemClickListener(this));

																		// The watcher receives this fragment, so text edits
																		// in the request field can call back into it.
																		RequestTextWatcher requestTextWatcher = new RequestTextWatcher(this);
																		CommandTestBinding binding = this.binding;

																		if (binding != null) {
																			EditText requestField = binding.request;

																			if (requestField != null) {
																				requestField.addTextChangedListener(requestTextWatcher);
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			AppCompatEditText asciiText = binding.asciiText;

																			if (asciiText != null) {
																				// Removing the key listener stops keyboard editing
																				// of the ASCII response field while it can still
																				// display text.
																				asciiText.setKeyListener(null);
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			AppCompatEditText hexText = binding.hexText;

																			if (hexText != null) {
																				// Same treatment for the hex response field, so both
																				// response fields stay read-only to typing.
																				hexText.setKeyListener(null);
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			Button measurementButton;
																			measurementButton = binding.measurementButton;

																			if (measurementButton != null) {
																				// One listener class serves both buttons; the int
																				// argument tells them apart, 0 for the measurement
																				// button and 1 for the save button.
																				measurementButton.setOnClickListener(new CommandTestClickListener(this,
																						0));
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			Button saveButton;
																			saveButton = binding.saveButton;

																			if (saveButton != null) {
																				saveButton.setOnClickListener(new CommandTestClickListener(this,
																						1));
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			RadioButton hex;
																			hex = binding.hexButton;

																			if (hex != null) {
																				// Only the hex radio button gets a change listener
																				// here, with selector 0; the send toggle below uses
																				// selector 1 of the same class.
																				hex.setOnCheckedChangeListener(new CheckedChangeListener(this,
																						0));
																			}
																		}

																		binding = this.binding;

																		if (binding != null) {
																			ToggleButton sendButton;
																			sendButton = binding.sendButton;

																			if (sendButton != null) {
																				sendButton.setOnCheckedChangeListener(new CheckedChangeListener(this,
																						1));
																			}
																		}

																		// All three streams are collected against the view's
																		// lifecycle owner, not the fragment's, tying the
																		// handlers to this view instance: state goes to
																		// ViewStateChangedHandler, loading to
																		// SendActionHandler and message to
																		// CommandTestResultHandler.
																		StateFlow state = getViewModel().state;
																		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

																		LifecycleCollector.collect(state,
																				viewLifecycleOwner,
																				new ViewStateChangedHandler(this));
																		StateFlow loading = getViewModel().loading;
																		LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();

																		LifecycleCollector.collect(loading,
																				viewLifecycleOwner2,
																				new SendActionHandler(this));
																		StateFlow message = getViewModel().message;
																		LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();

																		LifecycleCollector.collect(message,
																				viewLifecycleOwner3,
																				new CommandTestResultHandler(this));
																		binding = this.binding;
																		// The binding was assigned above in this same call,
																		// so this returns the inflated ScrollView root.
																		return binding != null ? binding.root : null;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// getResourceName turns the failing ID into its full resource name, so the message reads
		// as a readable view name rather than an integer.
		String missingId = view.getResources().getResourceName(i2);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After the superclass runs, the binding is dropped; later helper calls then find it null
		// and do nothing.
		this.binding = null;
	}


	// ---- Helpers ----

	public final void setInputSelection(int position) {
		// Moves the request field's cursor to the given position, limited to the text length; a
		// missing binding, field or text counts as length 0.
		CommandTestBinding binding = this.binding;
		int length = 0;

		if (binding != null) {
			AppCompatEditText requestView = binding.request;

			if (requestView != null) {
				Editable editText = requestView.getText();

				if (editText != null) {
					length = editText.length();
				}
			}
		}

		// setSelection throws IndexOutOfBoundsException past the end of the text, so the position
		// is clamped: with text "ABCD" (length 4), a request for 7 becomes 4.
		int clampedPosition = Math.min(position, length);
		CommandTestBinding binding2 = this.binding;

		if (binding2 != null) {
			EditText request = binding2.request;

			if (request != null) {
				request.setSelection(clampedPosition);
			}
		}
	}

	public final void syncInputToModel() {
		// The cursor is read before the state is written, so it can be put back at the end of the
		// method.
		int selection = 0;
		CommandTestBinding binding = this.binding;

		if (binding != null) {
			EditText request = binding.request;

			if (request != null) {
				selection = request.getSelectionStart();
			}
		}

		CommandTestBinding binding2 = this.binding;

		if (binding2 != null) {
			AppCompatEditText requestView = binding2.request;

			if (requestView != null) {
				Editable editText = requestView.getText();

				if (editText != null) {
					String text = editText.toString();

					if (text != null) {
						CommandTestViewModel viewModel = getViewModel();

						// If the text already equals the input held in the state, nothing is
						// written and only the cursor is reset.
						if (!Objects.equals(text, viewModel.state.getValue().getActiveRequest())) {
							// The new state is a copy of the current value carrying the derived
							// request, convertInput(text, hexMode) and an empty byte array.
							MutableStateFlow<CommandTestViewState> mutableState = viewModel.mutableState;
							CommandTestViewState value = viewModel.state.getValue();
							boolean hexMode = value.isHexMode();
							String request;

							// In hex mode the typed text is already the request; otherwise the
							// text is encoded with TextEncodings.DEFAULT_CHARSET and written as
							// hex with no separator, so "AB" becomes "4142" with an
							// ASCII-compatible charset.
							if (hexMode) {
								request = text;
							} else {
								// unreachable branch of an exhaustive when
								if (hexMode) {
									throw new NoWhenBranchMatchedException();
								}

								byte[] bytes = text.getBytes(TextEncodings.DEFAULT_CHARSET);
								request = HexKt.toHexStringWithSeparator(bytes, "");
							}

							// mask 7 keeps the first three fields of the current state
							mutableState.setValue(value.copy(value.getFunctionItems(), value.getSelectedFunctionIndex(), value.isHexMode(), request,
									value.stripNonAscii(text, value.isHexMode()), new byte[0]));
						}
					}
				}
			}
		}

		// The saved cursor goes through the clamping helper, which keeps it in range if the field
		// text has become shorter.
		setInputSelection(selection);
	}
}
