/* Stand-in for QMUI Android 1.x (served only as the androidx 2.x): only the members this app calls.
 * A plain Dialog: the builder's content (a choice list) above a row of action buttons. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    /**
     * Uses the platform's default dialog theme with only the title bar removed, whereas QMUI's
     * constructor applies its own dialog style.
     */
    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class DialogBuilder {
        protected final Context mContext;
        private final List<CharSequence> mActionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

        public DialogBuilder(Context context) {
            mContext = context;
        }

        public DialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            mActionTexts.add(text);
            mActionListeners.add(listener);
            return this;
        }

        protected View onCreateContent(QMUIDialog dialog) {
            return null;
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            View content = onCreateContent(dialog);
            if (content != null) {
                root.addView(content);
            }
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(mContext);
                button.setText(mActionTexts.get(i));
                button.setOnClickListener(v -> mActionListeners.get(index).onClick(dialog, index));
                actions.addView(button);
            }
            root.addView(actions);
            dialog.setContentView(root);
            return dialog;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /** Items in a ListView with the given choice mode; a tap updates the check and calls the items' listener. */
    public static class ChoiceDialogBuilder<T extends ChoiceDialogBuilder<T>> extends DialogBuilder {
        private final int mChoiceMode;
        private CharSequence[] mItems;
        private DialogInterface.OnClickListener mListener;
        int[] mCheckedItems = new int[0];
        ListView mListView;

        protected ChoiceDialogBuilder(Context context, int choiceMode) {
            super(context);
            mChoiceMode = choiceMode;
        }

        @SuppressWarnings("unchecked")
        public T addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mListener = listener;
            return (T) this;
        }

        @Override
        protected View onCreateContent(final QMUIDialog dialog) {
            mListView = new ListView(mContext);
            mListView.setChoiceMode(mChoiceMode);
            mListView.setAdapter(new ArrayAdapter<>(mContext, mChoiceMode == ListView.CHOICE_MODE_SINGLE
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, mItems));
            for (int index : mCheckedItems) {
                mListView.setItemChecked(index, true);
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null) {
                        mListener.onClick(dialog, position);
                    }
                }
            });
            return mListView;
        }
    }

    public static class CheckableDialogBuilder extends ChoiceDialogBuilder<CheckableDialogBuilder> {
        public CheckableDialogBuilder(Context context) {
            super(context, ListView.CHOICE_MODE_SINGLE);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedItems = checkedIndex < 0 ? new int[0] : new int[]{checkedIndex};
            return this;
        }
    }

    public static class MultiCheckableDialogBuilder extends ChoiceDialogBuilder<MultiCheckableDialogBuilder> {
        public MultiCheckableDialogBuilder(Context context) {
            super(context, ListView.CHOICE_MODE_MULTIPLE);
        }

        public MultiCheckableDialogBuilder setCheckedItems(int[] checkedItems) {
            mCheckedItems = checkedItems == null ? new int[0] : checkedItems;
            return this;
        }

        /** The checked positions in ascending order. */
        public int[] getCheckedItemIndexes() {
            if (mListView == null) {
                return mCheckedItems;
            }
            List<Integer> checked = new ArrayList<>();
            for (int i = 0; i < mListView.getCount(); i++) {
                if (mListView.isItemChecked(i)) {
                    checked.add(i);
                }
            }
            int[] result = new int[checked.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = checked.get(i);
            }
            return result;
        }
    }
}
