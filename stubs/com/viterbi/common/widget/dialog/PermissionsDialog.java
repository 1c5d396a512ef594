// Stand-in for the library com.viterbi.common: the first-launch agreement dialog, with links to the
// agreement and privacy pages and agree and disagree buttons.
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {
    private final Callback callback;
    private final LinearLayout layout;

    public interface Callback {
        void onAgreementClick();

        void onPrivacyClick();

        void onAgree();

        void onDisagree();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        layout = new LinearLayout(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout.setOrientation(LinearLayout.VERTICAL);
        add(new TextView(getContext()), "User Agreement", v -> callback.onAgreementClick());
        add(new TextView(getContext()), "Privacy Policy", v -> callback.onPrivacyClick());
        add(new Button(getContext()), "Agree", v -> {
            dismiss();
            callback.onAgree();
        });
        add(new Button(getContext()), "Disagree", v -> {
            dismiss();
            callback.onDisagree();
        });
        setContentView(layout);
    }

    private void add(TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        view.setPadding(32, 16, 32, 16);
        view.setOnClickListener(listener);
        layout.addView(view);
    }
}
