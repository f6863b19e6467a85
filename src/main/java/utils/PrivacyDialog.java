/*
 * Non-cancelable dialog built from the dialog_privacy layout in the CustomDialog style; the layout
 * holds the agree and exit buttons and the linked tips text used by the consent flow.
 */
package utils;

import android.app.Dialog;
import android.content.Context;

import com.ajian.hyy.R;

/**
 * 隐私政策对话框
 *
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_privacy);
        // Only its buttons close it.
        setCancelable(false);
    }
}
