/*
 * Builds a dialog view whose privacy-policy label is underlined and, when tapped, opens
 * WebActivity with a type extra of "private". The layout is inflated with no parent, so the caller
 * must attach the returned view itself.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.activities.WebActivity;

public class SecurityDialog
{
    public static View getView(final Context context)
    {
        View layout = View.inflate(context, R.layout.security_dialog, null);

        final TextView privacyPolicyText = (TextView) layout.findViewById(R.id.privacy_policy_text);
        SpannableString contentPrivacyPolicy = new SpannableString(layout.getResources().getString(R.string.settings_privacy_policy_name));
        // The span covers the whole label, from index 0 to its length.
        contentPrivacyPolicy.setSpan(new UnderlineSpan(), 0, contentPrivacyPolicy.length(), 0);
        privacyPolicyText.setText(contentPrivacyPolicy);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context given to getView and sets no intent flags, so that context must
                // be able to start an activity without FLAG_ACTIVITY_NEW_TASK.
                Intent browserIntent = new Intent(context, WebActivity.class);
                browserIntent.putExtra("type", "private");
                context.startActivity(browserIntent);
            }
        });

        return layout;
    }
}
