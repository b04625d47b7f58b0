/* Stand-in for QMUI Android 1.x (served only as the androidx 2.x): only the members this app calls. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
