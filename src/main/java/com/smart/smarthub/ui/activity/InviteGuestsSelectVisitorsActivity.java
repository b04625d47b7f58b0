/*
 * Lets the user pick invitees for the invitation whose id came in the launching intent, drawing on
 * three sources: previous guests, previous visitors and friends. Tapping a source row sets
 * mSelectType. It then fetches that list from the server, or reuses the cached copy, and shows the
 * names in one shared multi-choice dialog. The dialog reads mSelectType to restore and save the
 * matching checked indexes and to rebuild the matching name-keyed selection map, so the type must
 * be set before the dialog or its fetch starts. Sending merges the three maps and posts one add
 * request per person.
 */
package com.smart.smarthub.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.RelationFriend;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.net.entity.InviteEntityItems;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.VisitEntitys;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteGuestsSelectVisitorsActivity extends BaseActivity {
    @BindView(R.id.tv_choose_from_previous_guest_list)
    TextView tv_choose_from_previous_guest_list;
    @BindView(R.id.tv_choose_from_previous_visitors)
    TextView tv_choose_from_previous_visitors;
    @BindView(R.id.tv_choose_from_friends)
    TextView tv_choose_from_friends;

    /**
     * Invitation id read from the "id" extra in onCreate and sent with every add request; it is
     * null when the extra is absent.
     */
    String inviteId;

    /**
     * Cached source lists. Once a list is non-empty, its row stops fetching and reuses it, and
     * dialog positions index straight into these lists.
     */
    List<InviteEntityItems.InviteEntityItemView> mInviteEntityItemViews = new ArrayList<>();
    List<VisitEntitys.VisitEntityView> mVisitEntityViews = new ArrayList<>();
    List<RelationFriend> mRelationFriendViewsBeans = new ArrayList<>();

    /**
     * Selections per source, keyed by full name (nickname for friends). Two people with the same
     * name in one source keep only the last one put.
     */
    Map<String, Invite> mSelects1 = new HashMap<>();
    Map<String, Invite> mSelects2 = new HashMap<>();
    Map<String, Invite> mSelects3 = new HashMap<>();

    /**
     * Checked positions per source, saved on Confirm and passed back to the dialog so earlier
     * ticks reappear; empty means nothing is pre-checked.
     */
    int[] checkedItemIndexes1 = new int[]{};
    int[] checkedItemIndexes2 = new int[]{};
    int[] checkedItemIndexes3 = new int[]{};
    /**
     * Source of the open dialog: 1 guests, 2 visitors, 3 friends. It is shared by onclick, the
     * fetch callbacks and both dialog buttons.
     */
    int mSelectType = 1;

    @OnClick({R.id.tv_send_invitation,
            R.id.ll_choose_from_previous_guest_list,
            R.id.ll_choose_from_previous_visitors,
            R.id.ll_choose_from_friends})
    public void onclick(View v) {
        // Each source case sets mSelectType first, because the dialog reads it to pick its indexes
        // and map, whether it opens here or later from a fetch callback.
        switch (v.getId()) {
            case R.id.tv_send_invitation:
                sendInvitation();
                break;
            case R.id.ll_choose_from_previous_guest_list:
                mSelectType = 1;
                // With an empty cache this fetches instead, and the callback opens the dialog. If
                // the server returns nobody, the list stays empty and the next tap fetches again.
                if (mInviteEntityItemViews == null || mInviteEntityItemViews.size() < 1) {
                    getInvitors();
                    return;
                }
                ArrayList<String> mNameData = new ArrayList<>();
                for (InviteEntityItems.InviteEntityItemView bean : mInviteEntityItemViews) {
                    mNameData.add(bean.getFullName());
                }
                showMultiChoiceDialog(mNameData);

                break;
            case R.id.ll_choose_from_previous_visitors:
                mSelectType = 2;
                if (mVisitEntityViews == null || mVisitEntityViews.size() < 1) {
                    getVisitors();
                    return;
                }
                ArrayList<String> mNameDataVisit = new ArrayList<>();
                for (VisitEntitys.VisitEntityView bean : mVisitEntityViews) {
                    mNameDataVisit.add(bean.getFullName());
                }

                showMultiChoiceDialog(mNameDataVisit);

                break;
            case R.id.ll_choose_from_friends:
                mSelectType = 3;
                if (mRelationFriendViewsBeans == null || mRelationFriendViewsBeans.size() < 1) {
                    getFriendList();
                    return;
                }
                ArrayList<String> mNameDataFriends = new ArrayList<>();
                // Friends appear by nickname and the other two sources by full name; that same
                // field becomes the selection map key on Confirm.
                for (RelationFriend bean : mRelationFriendViewsBeans) {
                    mNameDataFriends.add(bean.getNickName());
                }

                showMultiChoiceDialog(mNameDataFriends);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //选择访客列表
        inviteId = getIntent().getStringExtra("id");
    }

    //请求邀请访客列表
    private void getInvitors() {
        // Appends the server's guest list to the cache and opens the dialog from the callback. A
        // status other than "200" only shows the server message.
        executeService(accessService.inviteEntityItems(), new WaitDialogCallback<InviteEntityItems>(this) {
            @Override
            public void onSuccess(InviteEntityItems response) {
                mRelationFriendViewsBeans.clear();
                if ("200".equals(response.getStatusCode())) {
                    if (response.getInviteEntityItemViews() != null) {
                        mInviteEntityItemViews.addAll(response.getInviteEntityItemViews());
                    }
                    ArrayList<String> mNameData = new ArrayList<>();
                    for (InviteEntityItems.InviteEntityItemView bean : mInviteEntityItemViews) {
                        mNameData.add(bean.getFullName());
                    }
                    showMultiChoiceDialog(mNameData);

                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    //请求访客列表
    private void getVisitors() {
        // Same flow as getInvitors, for the previous-visitor list.
        executeService(accessService.visitEntitysList(), new WaitDialogCallback<VisitEntitys>(this) {
            @Override
            public void onSuccess(VisitEntitys response) {
                mRelationFriendViewsBeans.clear();
                if ("200".equals(response.getStatusCode())) {
                    if (response.getVisitEntityViews() != null) {
                        mVisitEntityViews.addAll(response.getVisitEntityViews());
                    }
                    ArrayList<String> mNameData = new ArrayList<>();
                    for (VisitEntitys.VisitEntityView bean : mVisitEntityViews) {
                        mNameData.add(bean.getFullName());
                    }

                    showMultiChoiceDialog(mNameData);
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    /**
     * One chosen person, as sent to the add request. Friend entries carry empty vehicle number,
     * message and email, while guest and visitor entries copy these from the chosen record.
     */
    class Invite{
        private String vehicleNumber;
        private String message;
        private String email;
        private String friendId;
        private String fullName;
        private String id;
        private String phone;
    }

    //请求朋友列表
    private void getFriendList() {
        // This clears the friend cache before refilling it, then opens the dialog with nicknames.
        executeService(friendService.relationFriendsList(""), new WaitDialogCallback<Friends>(this) {
            @Override
            public void onSuccess(Friends response) {
                mRelationFriendViewsBeans.clear();
                if ("200".equals(response.getStatusCode())) {
                    if (response.getData() != null) {
                        mRelationFriendViewsBeans.addAll(response.getData());
                    }
                    ArrayList<String> mNameData = new ArrayList<>();
                    for (RelationFriend bean : mRelationFriendViewsBeans) {
                        mNameData.add(bean.getNickName());
                    }

                    showMultiChoiceDialog(mNameData);
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    //确认添加访客
    private void sendInvitation() {
        // At least one pick in some source is required; otherwise there is only a toast.
        if (mSelects1.size() == 0 && mSelects2.size() == 0 && mSelects3.size() == 0) {
            toast("need select a friend");
            return;
        }

        // Merged in the order guests, visitors, friends, so a name found in more than one map
        // keeps the later source's entry and is invited once.
        Map<String, Invite> all = new HashMap<>();
        all.putAll(mSelects1);
        all.putAll(mSelects2);
        all.putAll(mSelects3);
        // One request per person, each with its own wait dialog. The activity finishes once every
        // request has been answered with "200"; a refused one keeps it open with its message.
        final int[] sent = {0};
        for (final Invite invite : all.values()) {
            executeService(accessService.inviteEntityItemsAdd(invite.email,
                    invite.fullName,
                    inviteId,
                    invite.friendId,
                    invite.message,
                    invite.phone,
                    invite.vehicleNumber
            ), new WaitDialogCallback<Status>(this) {
                @Override
                public void onSuccess(Status response) {
                    if ("200".equals(response.getStatusCode())) {
                        if (++sent[0] == all.size()) {
                            finish();
                        }
                    } else {
                        toast(response.getMsg());
                    }
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // The parent handler is not called, so a back press only opens this confirm dialog; the
        // screen closes through its OK.
        BlurSampleDialog blurSample = new BlurSampleDialog.Builder()
                .setTitle("")
                .setContent("quit invite")
                .setCancelText("Cancel")
                .setConfirmText("OK")
                .build();
        blurSample.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // RESULT_CANCELED, so the caller sees the invite as abandoned.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Cancel has an empty handler, so the screen stays open.
        blurSample.setOnNegativeClickListener(new BlurSampleDialog.OnNegativeClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {

            }
        });
        blurSample.show(getSupportFragmentManager(), "cancel");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_guests_select_visitors;
    }


    /**
     * Copies the names into an array in list order, so dialog position i matches list index i,
     * which Confirm later uses to read the chosen record.
     */
    private void showMultiChoiceDialog(ArrayList<String> mNameData) {

        // An empty name list only shows a toast; no dialog opens and no selection changes.
        if (mNameData == null || mNameData.size() < 1) {
            toast("no friends");
            return;
        }
        String[] items = new String[mNameData.size()];

        for (int i = 0; i < mNameData.size(); i++) {
            items[i] = mNameData.get(i);
        }
        // Picks the saved ticks for the current source; stays empty if mSelectType is outside 1 to
        // 3.
        int[] checkedItemIndexes = new int[]{};
        if (mSelectType == 1) {
            checkedItemIndexes = checkedItemIndexes1;
        } else if (mSelectType == 2) {
            checkedItemIndexes = checkedItemIndexes2;
        } else if (mSelectType == 3) {
            checkedItemIndexes = checkedItemIndexes3;
        }

        final QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog
                .MultiCheckableDialogBuilder(getActivity())
                .setCheckedItems(checkedItemIndexes)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Cancel dismisses without touching the saved indexes, maps or labels, so the earlier
        // selection stays.
        builder.addAction("Cancel", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        });

        builder.addAction("Confirm", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                String result = "";
                // The saved indexes and the map are replaced, not merged, so unticking everyone in
                // a source clears that source's picks.
                if (mSelectType == 1) {
                    mSelects1.clear();
                    checkedItemIndexes1 = builder.getCheckedItemIndexes();
                } else if (mSelectType == 2) {
                    mSelects2.clear();
                    checkedItemIndexes2 = builder.getCheckedItemIndexes();
                } else if (mSelectType == 3) {
                    checkedItemIndexes3 = builder.getCheckedItemIndexes();
                    mSelects3.clear();
                }
                // For each new checked position, reads the record at that position in the current
                // source's list and copies its fields into a fresh Invite. Example: ticks at 0 and
                // 2 in guests build two Invites, keyed by those guests' full names.
                for (int i = 0; i < builder.getCheckedItemIndexes().length; i++) {
                    Invite invite = new Invite();
                    String name = "";
                    if (mSelectType == 1) {
                        int position = checkedItemIndexes1[i];
                        name = mInviteEntityItemViews.get(position).getFullName();
                        invite.vehicleNumber = mInviteEntityItemViews.get(position).getVehicleNumber();
                        invite.message = mInviteEntityItemViews.get(position).getMessage();
                        invite.email = mInviteEntityItemViews.get(position).getEmail();
                        invite.friendId = mInviteEntityItemViews.get(position).getId();
                        invite.fullName = mInviteEntityItemViews.get(position).getFullName();
                        invite.id = mInviteEntityItemViews.get(position).getId();
                        invite.phone = mInviteEntityItemViews.get(position).getPhone();
                        mSelects1.put(invite.fullName, invite);
                    } else if (mSelectType == 2) {
                        int position = checkedItemIndexes2[i];
                        name = mVisitEntityViews.get(position).getFullName();
                        invite.vehicleNumber = mVisitEntityViews.get(position).getVehicleNumber();
                        invite.message = mVisitEntityViews.get(position).getMessage();
                        invite.email = mVisitEntityViews.get(position).getEmail();
                        invite.friendId = mVisitEntityViews.get(position).getId();
                        invite.fullName = mVisitEntityViews.get(position).getFullName();
                        invite.id = mVisitEntityViews.get(position).getId();
                        invite.phone = mVisitEntityViews.get(position).getPhone();
                        mSelects2.put(invite.fullName, invite);
                    } else if (mSelectType == 3) {
                        int position = checkedItemIndexes3[i];
                        name = mRelationFriendViewsBeans.get(position).getNickName();
                        invite.vehicleNumber = "";
                        invite.message = "";
                        invite.email = "";
                        invite.friendId = mRelationFriendViewsBeans.get(position).getFriendId();
                        invite.fullName = mRelationFriendViewsBeans.get(position).getNickName();
                        invite.id = mRelationFriendViewsBeans.get(position).getId();
                        invite.phone = mRelationFriendViewsBeans.get(position).getPhone();
                        mSelects3.put(invite.fullName, invite);
                    }
                    Log.e("http:friendId=", "" + invite.friendId);

                    // Joins names with the ideographic comma and puts no separator after the last
                    // one: A, B, C give "A、B、C", and no ticks give an empty label.
                    if (i == builder.getCheckedItemIndexes().length - 1) {
                        result += name;
                    } else {
                        result += name + "、";
                    }
                }

                // Shows the joined names on the row of the source just edited.
                if (mSelectType == 1) {
                    tv_choose_from_previous_guest_list.setText(result);
                } else if (mSelectType == 2) {
                    tv_choose_from_previous_visitors.setText(result);
                } else if (mSelectType == 3) {
                    tv_choose_from_friends.setText(result);
                }

                dialog.dismiss();
            }
        });
        builder.show();
    }
}
