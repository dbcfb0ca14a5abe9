/*
 * Wires four one-character code boxes so that typing moves focus to the next box and deleting
 * moves it back. Deletions in the second and third boxes also disable the submit button. None of
 * this code ever enables the button. Each call to setupInputListeners adds new listeners, so
 * calling it twice on the same boxes makes every handler run twice.
 */
package com.pelravik.android.home.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Class for holding utility methods for OTP screen
 */
public class EditTextFocusChanger {

    /**
     * Throws so that the class cannot be instantiated, even by reflection.
     */
    private EditTextFocusChanger() {
        throw new IllegalStateException("Utility class.");
    }

    public static void setupInputListeners(EditText firstNumber, EditText secondNumber, EditText thirdNumber,
                                           EditText fourthNumber, Button submitButton) {

        verificationCodeFirstLetterSetup(firstNumber, secondNumber);

        verificationCodeSecondLetterSetup(firstNumber, secondNumber, thirdNumber, submitButton);

        verificationCodeThirdLetterSetup(secondNumber, thirdNumber, fourthNumber, submitButton);

        verificationCodeFourthLetterSetup(fourthNumber);
    }

    private static void verificationCodeFirstLetterSetup(EditText firstNumber, final EditText secondNumber) {
        firstNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Moves on after a single character. Pasting two or more characters leaves focus
                // where it is.
                if (s.length() == 1)
                    secondNumber.requestFocus(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The second box is watched for typing (move to the third box) and for deletion (move back to
     * the first box and disable submit).
     */
    private static void verificationCodeSecondLetterSetup(final EditText firstNumber, final EditText secondNumber, final EditText thirdNumber, final Button submitButton) {
        secondNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // In a one-character box every edit starts at position 0, typing as well as
                // deleting. So focus first jumps back here, and then onTextChanged moves it on
                // when the box is filled. Typing "5" gives first, then third; deleting gives first
                // twice.
                if(start == 0)
                    firstNumber.requestFocus(View.FOCUS_DOWN);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 0 means no characters were inserted, which for these boxes means the
                // character was deleted.
                if (count == 0) {
                    firstNumber.requestFocus(View.FOCUS_DOWN);
                    submitButton.setEnabled(false);
                }
                else if (s.length() == 1)
                    thirdNumber.requestFocus(View.FOCUS_DOWN);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Same pattern as the second box, one step later. Here the beforeTextChanged step also
     * disables submit, so even typing into this box turns the button off.
     */
    private static void verificationCodeThirdLetterSetup(final EditText secondNumber, final EditText thirdNumber, final EditText fourthNumber, final Button submitButton) {
        thirdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(start == 0) {
                    secondNumber.requestFocus(View.FOCUS_DOWN);
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count == 0) {
                    secondNumber.requestFocus(View.FOCUS_DOWN);
                    submitButton.setEnabled(false);
                }
                else if (s.length() == 1)
                    fourthNumber.requestFocus(View.FOCUS_DOWN);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After a deletion leaves the box empty, this repeats the move back to the second
                // box that onTextChanged already made.
                if (s.length() == 0)
                    secondNumber.requestFocus(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The fourth box has no backward move and never touches the submit button.
     */
    private static void verificationCodeFourthLetterSetup(final EditText fourthNumber) {
        fourthNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Keeps focus on the fourth box once it holds one character.
                if (s.length() == 1)
                    fourthNumber.requestFocus(View.FOCUS_DOWN);
            }
        });
    }
}
