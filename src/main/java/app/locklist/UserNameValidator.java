/*
 * Adapter bound to LockListViewModel that accepts a new user name only when it is non-null,
 * non-empty and at most 40 bytes in UserNameCodec's charset. An accepted name is saved through the
 * view model's sharedPreferences and passed to its userName holder; a rejected one is dropped
 * without feedback.
 */
package app.locklist;

import com.belvozo.smack.showcase.locklist.LockListViewModel;

import java.util.Objects;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import text.TextEncodings;

import kotlin.jvm.functions.Function1;

public final class UserNameValidator extends AdaptedFunctionReference implements Function1 {

   public UserNameValidator(Object receiver) {
      // Arity 1 for the single name argument.
      super(1, receiver, LockListViewModel.class, "validateAndSaveUserName", "validateAndSaveUserName(Ljava/lang/String;)Z", 8);
   }

   @Override
   public Object invoke(Object newName) {
      String name = (String)newName;
      LockListViewModel viewModel = (LockListViewModel)this.receiver;
      Objects.requireNonNull(viewModel);
      boolean pass = false;
      if(name != null) {
         Intrinsics.checkNotNullParameter(name, "<this>");
         boolean isEmpty;
         if(name.length() == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if(!isEmpty) {
            Intrinsics.checkNotNullParameter(name, "userName");
            Intrinsics.checkNotNullParameter(name, "<this>");
            // The limit counts encoded bytes, not characters; if each character encodes to two
            // bytes, 20 characters give 40 bytes and pass, while 21 give 42 and fail.
            byte[] bytes = name.getBytes(TextEncodings.DEFAULT_CHARSET);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            Intrinsics.checkNotNullParameter(bytes, "data");
            if(bytes.length <= 40) {
               pass = true;
            }
         }
      }

      // Nothing is saved or published when the check fails, and Unit is returned either way.
      if(pass) {
         viewModel.getSharedPreferencesProvider().setUserName(name);
         viewModel.userName.setValue(name);
      }

      return Unit.INSTANCE;
   }

}
