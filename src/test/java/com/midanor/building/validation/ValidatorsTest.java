/*
 * Feeds text to the validators the way an EditText's TextWatcher would, through afterTextChanged,
 * and reads isValid afterwards. A shared listener records each validity change, which lets a test
 * check the order of notifications.
 */
package com.midanor.building.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<Boolean> changes = new ArrayList<>();
    private final TextValidator.Listener listener = new TextValidator.Listener() {
        @Override
        public void onInputChanged(TextValidator validator, CharSequence s) {
        }

        @Override
        public void onValidityChanged(TextValidator validator, boolean valid) {
            changes.add(valid);
        }
    };

    private static boolean check(TextValidator validator, String text) {
        validator.afterTextChanged(new SpannableStringBuilder(text));
        return validator.isValid();
    }

    @Test
    public void emailValidatorAcceptsOnlyAddresses() {
        EmailTextValidator validator = new EmailTextValidator(listener);
        assertFalse(check(validator, ""));
        assertFalse(check(validator, "resident"));
        assertFalse(check(validator, "resident@"));
        assertTrue(check(validator, "resident@mail.example"));
    }

    @Test
    public void requiredValidatorsRejectBlankText() {
        for (TextValidator validator : new TextValidator[] {
                new RequiredTextValidator(listener), new RequiredFieldValidator(listener)}) {
            assertFalse(check(validator, "   "));
            assertTrue(check(validator, " a "));
        }
    }

    @Test
    public void listenerHearsOnlyChangesOfValidity() {
        RequiredTextValidator validator = new RequiredTextValidator(listener);
        check(validator, "");
        check(validator, "a");
        check(validator, "ab");
        check(validator, "");
        // The first empty text sends nothing, so the validator started out invalid. Then "a"
        // brings true, "ab" brings no change, and the final empty text brings false.
        assertEquals(List.of(true, false), changes);
    }
}
