/*
 * Shows the user's liked actions as a pull-to-refresh list that loads more pages as it scrolls.
 * Requests go out through the presenter. Results come back through getDataSuccess, which acts only
 * once both a system-time result and an action-page result are held. The RecyclerView's tag tells
 * a result how to merge: "loadMore" appends the page, and null replaces the list. Taps open an
 * action only for VIP users or unlocked actions. Long-press unlikes an action. refreshLayout and
 * refreshEnergyAction apply like and unlock events that arrive from outside.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeActionAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseActionReformer;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.OnItemLongClickListener;

public class BrowseMyLikeAction extends BaseNavView
        implements OnRefreshListener
{
    private BrowseMyLikeActionAdapter adapter;
    private BrowseActionReformer bReformer;
    private BrowseInterface browseInterface;
    private DialogInterface dialog;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    /**
     * The adapter receives this same list instance at construction, and every edit here goes
     * through it, so adapter positions index straight into it.
     */
    private ArrayList<ResponseModel.ActionData> myLikeActionList;
    private TextView no_data_hint;
    private LinearLayout no_network_layout;
    private PresenterInterface presenter;
    /**
     * Server time as "yyyy-MM-dd HH:mm:ss". checkIsUnLock compares it against endTime, and item
     * taps pass it on to the detail screen.
     */
    private String strSystemTime;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView swipe_target;
    /**
     * getDataSuccess resets this to null after each merge, so the next merge waits for a fresh
     * time result; bReformer is kept.
     */
    private SystemTimeReformer systemTimeReformer;

    public BrowseMyLikeAction(Context context)
    {
        super(context);
        this.mContext = context;
        // mContext must be set before onCreateView runs, because that method inflates the layout
        // and builds the adapter with it.
        addView(onCreateView());
    }

    // Shows the energy hint dialog once when the first action has no unlock end time but an unlock time was stored
    private void checkIsOverdue()
    {
        // A non-null tag means the result is a load-more page. getDataSuccess calls this before it
        // clears the tag, so the check sees only first-page results.
        if (this.swipe_target.getTag() != null)
            return;
        // Continues only when a first action exists, its endTime is empty, and an unlock time has
        // been stored.
        if (((this.bReformer.lstActDetInfo == null) || (this.bReformer.lstActDetInfo.size() <= 0) || (!StringUtils.isNull(this.bReformer.lstActDetInfo.get(0).endTime)) || (StringUtils.isNull(SharePreferenceUtils.getActionUnlockTime(this.mContext)))))
            return;
        MessageModel messageModel = new Gson().fromJson(SharePreferenceUtils.getMessageNumJson(), MessageModel.class);
        this.dialog.createEnergyHintDialog(new FitInterfaceUtils.DialogListener()
        {
            public void onDialogClick(android.content.DialogInterface dialogInterface, int which)
            {
                // -2 is BUTTON_NEGATIVE in android.content.DialogInterface, and that button opens
                // the unlock screen.
                if (which == -2)
                    FitJumpImpl.getInstance().jumpUnLockAction(BrowseMyLikeAction.this.mContext);
            }
        }
                , this.mContext, "3", messageModel.useComment, "action");
        // Clearing the stored unlock time makes the check at the top return early on later
        // results, so the dialog appears once.
        SharePreferenceUtils.putActionUnlockTime(this.mContext, null);
    }

    /**
     * Returns false (locked) only when energyActFlag is not "0" and either endTime is empty or the
     * server time has reached it. For example, with flag "1" and endTime "2000", a current value
     * of "1999" gives true, while "2000" gives false because the comparison is >=.
     */
    private boolean checkIsUnLock(int position)
    {
        ResponseModel.ActionData actionData = this.myLikeActionList.get(position);
        if ((!"0".equals(actionData.energyActFlag)) && ((StringUtils.isNull(actionData.endTime)) || (Long.valueOf(DateUtils.date2TimeStamp(this.strSystemTime, "yyyy-MM-dd HH:mm:ss")).longValue() >= Long.valueOf(actionData.endTime).longValue())))
            return false;
        return true;
    }

    /**
     * After a row is removed, the remaining rows may not fill the screen, and then scrolling can
     * no longer trigger load-more. In that case this starts the next page when hasNextPage is "1";
     * otherwise it drops the footer. Any exception is only logged.
     */
    private void isNeedToLoadMore()
    {
        try
        {
            boolean cantFullScreen = this.adapter.cantFullScreen(this.linearLayoutManager);
            if ((this.adapter == null) || (!this.adapter.hasFooterView()) || (!cantFullScreen))
                return;
            if ("1".equals(this.bReformer.hasNextPage))
            {
                this.adapter.setLoadingMore(true);
                return;
            }
            this.adapter.removeFooterView();
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    private void loadMore()
    {
        // With an empty list there is no cursor, so nothing is requested.
        if ((this.myLikeActionList == null) || (this.myLikeActionList.size() <= 0))
            return;
        // Marks the coming result as a page to append rather than a replacement.
        this.swipe_target.setTag("loadMore");
        RequestModel requestModel = new RequestModel();
        // The last row's inputDate serves as the paging cursor for the next page.
        requestModel.inputDate = this.myLikeActionList.get(-1 + this.myLikeActionList.size()).inputDate;
        this.presenter.getLikeAction(this.mContext, requestModel);
    }

    private View onCreateView()
    {
        this.dialog = new DialogManager();
        this.presenter = new PresenterImpl(this);
        this.browseInterface = new BrowsePresenter(this);
        ArrayList<ResponseModel.ActionData> list;
        // This method is called only from the constructor, where the field is still null, so a new
        // list is created.
        if (this.myLikeActionList == null)
            list = new ArrayList<>();
        else
            list = this.myLikeActionList;
        this.myLikeActionList = list;
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.browse_mylike_action, null);
        this.no_data_hint = ((TextView)view.findViewById(R.id.no_data_hint));
        this.no_network_layout = ((LinearLayout)view.findViewById(R.id.no_network_view));
        ((TextView)view.findViewById(R.id.no_network_refresh_btn)).setOnClickListener(new View.OnClickListener()
        {
            @Instrumented
            public void onClick(View clickedView)
            {
                VdsAgent.onClick(this, clickedView);
                if (CompDeviceInfoUtils.checkNetwork())
                {
                    // Taps are ignored while a refresh is running, which avoids a second request.
                    if (BrowseMyLikeAction.this.swipeToLoadLayout.isRefreshing())
                        return;
                    BrowseMyLikeAction.this.no_network_layout.setVisibility(View.GONE);
                    // The spinner stays on until getDataSuccess or getDataFail turns it off.
                    BrowseMyLikeAction.this.swipeToLoadLayout.setRefreshing(true);
                    BrowseMyLikeAction.this.presenter.getLikeAction(BrowseMyLikeAction.this.mContext, new RequestModel());
                    return;
                }
                ToastUtils.makeToast(BrowseMyLikeAction.this.mContext, StringUtils.getStringResources(R.string.current_network_again_later));
                BrowseMyLikeAction.this.no_data_hint.setVisibility(View.INVISIBLE);
                BrowseMyLikeAction.this.no_network_layout.setVisibility(View.VISIBLE);
            }
        });
        this.swipe_target = ((RecyclerView)view.findViewById(R.id.swipe_target));
        this.swipeToLoadLayout = ((SwipeToLoadLayout)view.findViewById(R.id.swipeToLoadLayout));
        this.swipeToLoadLayout.setOnRefreshListener(this);
        // The adapter and this view share myLikeActionList.
        this.adapter = new BrowseMyLikeActionAdapter(this.mContext, this.myLikeActionList, R.layout.browse_mylike_action_item);
        this.adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
        {
            public void onLoadFailed()
            {
            }

            public void onLoadMore()
            {
                BrowseMyLikeAction.this.loadMore();
            }

            public void onLoadSucceed()
            {
            }
        });
        this.adapter.setOnItemLongClickListener(new OnItemLongClickListener()
        {
            public void onItemLongClick(View itemView, int viewType, final int position)
            {
                // Only the first of the two options does anything; any other choice just closes.
                String[] items = new String[2];
                items[0] = BrowseMyLikeAction.this.mContext.getResources().getString(R.string.c_108_1);
                items[1] = BrowseMyLikeAction.this.mContext.getResources().getString(R.string.c_108_2);
                BrowseMyLikeAction.this.dialog.createDialog(new FitInterfaceUtils.DialogListener()
                {
                    public void onDialogClick(android.content.DialogInterface dialogInterface, int which)
                    {
                        switch (which)
                        {
                            case 0:
                                // Unlike the selected action and drop it from the list
                                if ((BrowseMyLikeAction.this.myLikeActionList == null) || (BrowseMyLikeAction.this.myLikeActionList.size() <= position))
                                    return;
                                RequestModel requestModel = new RequestModel();
                                // Sends an unlike (flg "0") for this action with like type "3".
                                // The row is removed locally without waiting for the response.
                                requestModel.contentId = BrowseMyLikeAction.this.myLikeActionList.get(position).actionId;
                                requestModel.likeType = "3";
                                requestModel.flg = "0";
                                BrowseMyLikeAction.this.browseInterface.addLike(requestModel, BrowseMyLikeAction.this.mContext);
                                BrowseMyLikeAction.this.myLikeActionList.remove(position);
                                // Removes the row at the same index just taken out of the shared
                                // list, so adapter and list stay in step.
                                BrowseMyLikeAction.this.adapter.notifyItemRemoved(position);
                                // isNeedToLoadMore runs 200 ms later rather than immediately, so
                                // it measures the list after the removal is laid out.
                                new Handler().postDelayed(new Runnable()
                                {
                                    public void run()
                                    {
                                        BrowseMyLikeAction.this.isNeedToLoadMore();
                                    }
                                }
                                        , 200L);
                                TextView hintView = BrowseMyLikeAction.this.no_data_hint;
                                int visibility;
                                // 8 is View.GONE and 0 is View.VISIBLE, so the empty hint shows
                                // only when no rows remain.
                                if ((BrowseMyLikeAction.this.myLikeActionList != null) && (BrowseMyLikeAction.this.myLikeActionList.size() != 0))
                                    visibility = 8;
                                else
                                    visibility = 0;
                                hintView.setVisibility(visibility);
                                return;
                            default:
                                return;
                        }
                    }
                }
                        , BrowseMyLikeAction.this.mContext, items);
            }
        });
        this.adapter.setOnItemClickListener(new OnItemClickListener()
        {
            public void onItemClick(View itemView, int viewType, int position)
            {
                // VIP users can open any action. Others can open only actions that checkIsUnLock
                // accepts and are sent to the unlock screen otherwise.
                if (("1".equals(BaseApplication.userModel.isVip)) || (BrowseMyLikeAction.this.checkIsUnLock(position)))
                {
                    // Passes the whole list and the position so the detail screen can work with
                    // the same data.
                    FitJumpImpl.getInstance().myLikeActionJumpDetails(BrowseMyLikeAction.this.mContext, position, BrowseMyLikeAction.this.myLikeActionList, BrowseMyLikeAction.this.strSystemTime);
                    return;
                }
                FitJumpImpl.getInstance().jumpUnLockAction(BrowseMyLikeAction.this.mContext);
            }
        });
        this.linearLayoutManager = new LinearLayoutManager(this.mContext);
        this.swipe_target.setLayoutManager(this.linearLayoutManager);
        this.swipe_target.setAdapter(this.adapter);
        return view;
    }

    public void getBrowseActionData()
    {
        // Does nothing when data is already loaded; the first visit starts the fetch.
        if ((this.myLikeActionList != null) && (this.myLikeActionList.size() > 0))
            return;
        if (CompDeviceInfoUtils.checkNetwork())
        {
            this.no_network_layout.setVisibility(View.GONE);
            // The empty hint shows while loading, and getDataSuccess hides it if rows arrive.
            this.no_data_hint.setVisibility(View.VISIBLE);
            this.presenter.getLikeAction(this.mContext, new RequestModel());
            return;
        }
        this.no_data_hint.setVisibility(View.INVISIBLE);
        this.no_network_layout.setVisibility(View.VISIBLE);
    }

    public <T> void getDataFail(T result)
    {
        // Stops the spinner and the load-more footer; the list and the load-more tag stay as they
        // were.
        if (this.adapter != null)
            this.adapter.setLoadingMore(false);
        if (this.swipeToLoadLayout.isRefreshing())
            this.swipeToLoadLayout.setRefreshing(false);
    }

    // Waits until both the system time and the action list have arrived before refreshing the list
    public <T> void getDataSuccess(T result)
    {
        // The two result types can arrive in either order; each is stored in its own field.
        if ((result instanceof SystemTimeReformer))
            this.systemTimeReformer = ((SystemTimeReformer)result);
        if ((result instanceof BrowseActionReformer))
            this.bReformer = ((BrowseActionReformer)result);
        // Returns until both are held, so a result arriving alone is kept for the next call.
        if ((this.systemTimeReformer == null) || (this.bReformer == null))
            return;
        this.strSystemTime = this.systemTimeReformer.timeKey;
        checkIsOverdue();
        if (this.swipeToLoadLayout.isRefreshing())
            this.swipeToLoadLayout.setRefreshing(false);
        // A null tag means a first page or refresh, so the old rows are cleared before the new
        // page is added. A "loadMore" tag keeps them and appends.
        if (this.swipe_target.getTag() == null)
        {
            this.myLikeActionList.clear();
            this.adapter.notifyDataSetChanged();
        }
        this.swipe_target.setTag(null);
        // An empty page leaves the list unchanged; after a refresh that means empty, and the hint
        // below then shows.
        if ((this.bReformer.lstActDetInfo != null) && (this.bReformer.lstActDetInfo.size() > 0))
        {
            this.myLikeActionList.addAll(this.bReformer.lstActDetInfo);
            this.adapter.setSystemTimeReformer(this.systemTimeReformer);
            this.adapter.replaceAll(this.myLikeActionList);
        }
        // Posting runs this after the adapter updates above. setEnd is true whenever hasNextPage
        // is anything but "1".
        this.swipe_target.post(new Runnable()
        {
            public void run()
            {
                if (BrowseMyLikeAction.this.adapter != null)
                {
                    BrowseMyLikeActionAdapter likeActionAdapter = BrowseMyLikeAction.this.adapter;
                    boolean isEnd;
                    if (!"1".equals(BrowseMyLikeAction.this.bReformer.hasNextPage))
                        isEnd = true;
                    else
                        isEnd = false;
                    likeActionAdapter.setEnd(isEnd);
                    BrowseMyLikeAction.this.adapter.setLoadingMore(false);
                }
            }
        });
        TextView hintView = this.no_data_hint;
        int visibility;
        if ((this.myLikeActionList != null) && (this.myLikeActionList.size() != 0))
            visibility = 8;
        else
            visibility = 0;
        hintView.setVisibility(visibility);
        // The next merge needs a new system-time result before it proceeds.
        this.systemTimeReformer = null;
    }

    public void onRefresh()
    {
        // A request with no inputDate fetches the first page. The tag is cleared, so the list is
        // replaced.
        this.swipe_target.setTag(null);
        this.presenter.getLikeAction(this.mContext, new RequestModel());
    }

    public void openVipSuccess()
    {
        // Redraws every row so they reflect the new VIP state.
        if (this.adapter != null)
            this.adapter.notifyDataSetChanged();
    }

    public void refreshEnergyAction(UnLockActionEvent event)
    {
        // Every action flagged "1" gets the event's end time, so checkIsUnLock treats it as
        // unlocked until that time. Actions with other flags keep their endTime.
        for (ResponseModel.ActionData actionData : this.myLikeActionList)
        {
            if ("1".equals(actionData.energyActFlag))
                actionData.endTime = event.strEndTime;
        }
        this.adapter.replaceAll(this.myLikeActionList);
    }

    public void refreshLayout(ActionLikeEvent event)
    {
        // "0" means the action was unliked elsewhere, so its row is removed. Any other value moves
        // the action to the top, or adds it there if missing. For example, liking B in [A,B,C]
        // gives [B,A,C], and liking a new D gives [D,A,B,C].
        if ("0".equals(event.isLike))
        {
            for (ResponseModel.ActionData actionData : this.myLikeActionList)
            {
                if (!event.actionData.actionId.equals(actionData.actionId))
                    continue;
                // The break right after removal is required: continuing the for-each over a list
                // just changed would throw ConcurrentModificationException.
                this.myLikeActionList.remove(actionData);
                break;
            }
            this.adapter.replaceAll(this.myLikeActionList);
        }
        else
        {
            for (ResponseModel.ActionData actionData : this.myLikeActionList)
            {
                if (!event.actionData.actionId.equals(actionData.actionId))
                    continue;
                this.myLikeActionList.remove(actionData);
                break;
            }
            // Inserts the event's object rather than the old entry, so its new like state is what
            // the row shows.
            this.myLikeActionList.add(0, event.actionData);
            this.adapter.replaceAll(this.myLikeActionList);
        }
        TextView hintView = this.no_data_hint;
        // Same rule as above: 0 (VISIBLE) for an empty list, otherwise 8 (GONE).
        int visibility = 0;
        if ((this.myLikeActionList != null) && (this.myLikeActionList.size() != 0))
            visibility = 8;
        hintView.setVisibility(visibility);
    }
}
