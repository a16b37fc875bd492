/*
 * Shows a two-button confirmation dialog and reports the choice through a ConfirmCallback.
 * newInstance puts title, message and button texts into the arguments bundle, which onCreate
 * copies into fields. onCreateDialog then builds an AlertDialog from those fields, with one
 * ConfirmClickListener per button. Texts kept in arguments survive fragment recreation, but the
 * callback does not.
 */
package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Package-visible so ConfirmClickListener can switch on them; the value decides which callback
     * method runs.
     */
    static final int POSITIVE_BUTTON = 0;
    static final int NEGATIVE_BUTTON = 1;

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_CONTENT = "param_content";
    private static final String PARAM_POSITIVE_TEXT = "param_positive";
    private static final String PARAM_NEGATIVE_TEXT = "param_negative";

    public String title;
    public String content;
    public String positiveText;
    public String negativeText;
    /**
     * The callback is not stored in the arguments. The caller must set it after creating the
     * fragment, and onDetach clears it.
     */
    public ConfirmCallback callback;

    public static final ConfirmDialogFragment newInstance(
            String title, String content,
            String positiveText, String negativeText
    ) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        // The 2 is only an initial capacity hint; the Bundle grows to hold all four strings.
        Bundle args = new Bundle(2);
        args.putString(PARAM_TITLE, title);
        args.putString(PARAM_CONTENT, content);
        args.putString(PARAM_POSITIVE_TEXT, positiveText);
        args.putString(PARAM_NEGATIVE_TEXT, negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // These literal keys must match the PARAM_ constants used in newInstance; a missing
            // key leaves the field null.
            String titleArg = arguments.getString("param_title");
            if (titleArg != null) {
                title = titleArg;
            }
            String contentArg = arguments.getString("param_content");
            if (contentArg != null) {
                content = contentArg;
            }
            String positiveArg = arguments.getString("param_positive");
            if (positiveArg != null) {
                positiveText = positiveArg;
            }
            String negativeArg = arguments.getString("param_negative");
            if (negativeArg != null) {
                negativeText = negativeArg;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title).setMessage(content);

        // Each button gets its own listener carrying its index and this fragment, so the callback
        // is looked up only when a button is pressed.
        builder.setPositiveButton(positiveText, new ConfirmClickListener(POSITIVE_BUTTON, this))
                .setNegativeButton(negativeText, new ConfirmClickListener(NEGATIVE_BUTTON, this));

        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After a detach, for example on recreation, presses only dismiss the dialog until a
        // caller assigns a new callback.
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface ConfirmCallback {
        void onPositive();

        void onNegative();
    }
}
