// Stand-in for the library com.viterbi.common: shows the user agreement or the privacy policy, as
// extra "type" asks, for extras replayCompanyName and replayAppName.
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PageType {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        TextView page = new TextView(this);
        page.setText(PageType.privacy.name().equals(getIntent().getStringExtra("type"))
                ? "Privacy Policy\n\n" + company + " keeps what you write in " + app + " on this device only."
                : "User Agreement\n\nBetween you and " + company + " for the use of " + app + ".");
        setContentView(page);
    }
}
