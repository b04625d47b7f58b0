/* Stand-in for QMUI Android 1.x (served only as the androidx 2.x): only the members this app calls.
 * A plain Dialog with a spinner (loading icon type) and the tip word. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            // Other types show no icon; QMUI draws icons for its success, fail and info types.
            if (mIconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(mContext));
            }
            if (mTipWord != null) {
                TextView word = new TextView(mContext);
                word.setText(mTipWord);
                root.addView(word);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
