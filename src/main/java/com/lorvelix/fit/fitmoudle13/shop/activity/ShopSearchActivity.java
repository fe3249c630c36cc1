/*
 * Runs a shop search screen that switches between four states: hot words with search history, a
 * paged two-column grid of results, an empty-result view and a no-network view. Each non-empty
 * edit of the search box fires a keyword search through ShopSearchPresenter, and clearing the box
 * returns to hot words. The presenter answers through getDataSuccess and getDataFail, which tell
 * responses apart by type or by requestType. The result, empty and no-network layouts are
 * ViewStubs inflated on first use, so their fields stay null until then.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopSearchAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EnthotWordsData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopSearchPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallHotWordsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.DoubleClickUtils;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.RecTypeDivider;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Hot-word and history taps do not search directly: they set the box text, and afterTextChanged
 * then runs the search.
 */
public class ShopSearchActivity extends BaseActivity {
    private View headView;
    private View footView;
    private AppCompatEditText mSearchView;
    private ImageView mSearchViewCloseBtn;
    private ListView mSearchHistoryLV;
    private ShopSearchAdapter searchAdapter;
    private FlexboxLayout mFlexBoxLayout;
    private LinearLayout mSearchContent;
    private View search02View;
    private SortChooseView mResultSort;
    private RecyclerView mResultRV;
    private ShopClassifyAdapter resultAdatper;
    private LottieAnimationView mLoadingView;
    private View mEmptyView;
    private View mNoNetWorkView;
    /**
     * History list shown below the head view; item clicks index into it, so it must match what the
     * adapter shows.
     */
    private ArrayList<String> searchHistoryDatas;
    private ShopSearchPresenter presenter;
    private GetMallHotWordsReformer hotWordsReformer;
    private SearchProByKeyReformer resultReformer;
    /**
     * True for a fresh search or hot-word load, false for a load-more page; setSearch02Data uses
     * it to choose between replacing and appending results, and to decide whether an empty page
     * means "no results".
     */
    private boolean isRefresh = true;
    /**
     * Mirrors the search box text, updated in afterTextChanged and by hot-word or history taps;
     * searches and load-more use it as the keyword.
     */
    private String wordName;
    /**
     * Kind of the last request sent, read by getDataFail to choose which screen to show again.
     */
    private RequestType requestType = RequestType.GETMALLHOTWORDS;

    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_search);
        initView();
        presenter = new ShopSearchPresenter(this);
        // Posting delays the first hot-word load until after initLayout returns, so presenter and
        // the views are in place before any response arrives.
        mSearchView.post(new Runnable() {
            @Override
            public void run() {
                hotWordRefresh();
            }
        });
    }

    private void initView() {
        dialog = new DialogManager();
        ((ImageView) findViewById(R.id.backBtn)).setOnClickListener(new FitAction(this));
        mSearchView = (AppCompatEditText) findViewById(R.id.searchView);
        if(SharePreferceUtils13.getPublicInfoReformer() != null) {
            mSearchView.setHint(SharePreferceUtils13.getPublicInfoReformer().searchComment);
        }
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When DoubleClickUtils.checkDoubleClick reports true, the key is passed on
                // unhandled and no search starts.
                if (DoubleClickUtils.checkDoubleClick(v)) {
                    return false;
                }
                // Enter on a non-empty box hides the keyboard and searches with the loading
                // animation; returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && !StringUtils.isNull(mSearchView.getText().toString())) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    searchRequest(true);
                }
                return false;
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                wordName = s.toString();
                LogUtils.d("ShopSearchActivity->afterTextChanged->wordName:", wordName);
                // Each non-empty change searches at once without the loading animation, so typing
                // "ab" sends one request for "a" and one for "ab".
                if (!StringUtils.isNull(wordName)) {
                    mSearchViewCloseBtn.setVisibility(View.VISIBLE);
                    searchRequest(false);
                } else {
                    // An empty box resets to the hot-word state; showSearch01 also clears results
                    // and resets the sort via hideSearch02.
                    requestType = RequestType.GETMALLHOTWORDS;
                    showSearch01();
                    mSearchViewCloseBtn.setVisibility(View.GONE);
                }
            }
        });
        mSearchView.setOnClickListener(new FitAction(this));

        mSearchHistoryLV = (ListView) findViewById(R.id.searchHistoryLV);
        mSearchHistoryLV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mSearchContent = (LinearLayout) findViewById(R.id.searchContent);
        mSearchContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mSearchViewCloseBtn = (ImageView) findViewById(R.id.searchViewCloseBtn);
        mSearchViewCloseBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        int i = v.getId();
        if (i == R.id.backBtn) {
            CompDeviceInfoUtils.hideSoftInput(this, mSearchView);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (i == R.id.searchViewCloseBtn) {
            if (mSearchView != null) {
                // Setting empty text fires afterTextChanged, which switches back to hot words and
                // hides this button.
                mSearchView.setText("");
                mSearchView.setCursorVisible(true);
                CompDeviceInfoUtils.showSoftInput(this, mSearchView);
            }
        } else if (i == R.id.searchView) {
            if (mSearchView != null) {
                mSearchView.setCursorVisible(true);
            }
        }
    }

    private void hotWordRefresh() {
        // Without network, nothing is requested and the no-network layout is shown instead.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetWordLayout();
        } else {
            if (presenter != null) {
                isRefresh = true;
                requestType = RequestType.GETMALLHOTWORDS;
                presenter.getMallHotWords(this);
            }
        }
    }

    private void searchRequest(boolean isShowLoading) {
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetWordLayout();
        } else {
            // An empty keyword sends nothing; the sort comes from mResultSort, which showSearch02
            // has inflated by this point only on a later line, so showSearch02 is called before it
            // is read.
            if (presenter != null && !StringUtils.isNull(wordName)) {
                isRefresh = true;
                showSearch02();
                if (isShowLoading) {
                    showLoadingView();
                }
                requestType = RequestType.SEARCHPROBYKEY;
                // An empty cursor string requests the first page; loadMore passes the last product
                // code instead.
                presenter.searchProByKey(this, wordName, mResultSort.getSort(), "", true);
                if (mResultRV != null) {
                    // Scrolls back to the top so a new keyword or sort does not open mid-list.
                    mResultRV.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Called only by the result adapter's load-more listener, so the result views exist; it
     * fetches the next page after the last product code of the previous response.
     */
    private void loadMore() {
        if (presenter != null && !StringUtils.isNull(wordName)) {
            isRefresh = false;
            // With no previous response the cursor is empty, which asks for the first page again.
            String lastProCode = resultReformer == null ? "" : resultReformer.lastProCode;
            presenter.searchProByKey(this, wordName, mResultSort.getSort(), lastProCode, true);
        }
    }

    private void showNoNetWordLayout() {
        if (mNoNetWorkView == null) {
            // First call inflates the stub, which makes it visible, and wires its buttons; later
            // calls show a toast and make it visible again.
            mNoNetWorkView = ((ViewStub) (findViewById(R.id.noNetWorkView))).inflate();
            mNoNetWorkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    if (presenter != null) {
                        // Once hot words have loaded, the retry repeats the keyword search, which
                        // sends nothing while the box is empty; before that it reloads hot words.
                        if (hotWordsReformer != null) {
                            searchRequest(true);
                        } else {
                            hotWordRefresh();
                        }
                    }
                }
            });
            mNoNetWorkView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    return false;
                }
            });
        } else {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.current_network_again_later));
            mNoNetWorkView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        if (resultAdatper != null) {
            // Clears the adapter's loading-more flag so the next scroll to the end can trigger
            // another page.
            resultAdatper.setLoadingMore(false);
        }
        closeProgressDialog();
        cancelLoadingView();
        if (data instanceof GetMallHotWordsReformer) {
            hotWordsReformer = (GetMallHotWordsReformer) data;
            setSearch01Data();
        }
        if (data instanceof SearchProByKeyReformer) {
            // Results that arrive after the box was cleared are dropped, so they cannot replace
            // the hot-word screen.
            if (!StringUtils.isNull(wordName)) {
                resultReformer = (SearchProByKeyReformer) data;
                if (presenter != null) {
                    // The presenter is handed the latest page, which it may use for its own
                    // paging.
                    presenter.setResultReformer(resultReformer);
                }
                setSearch02Data();
            }
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        super.getDataFail(data);
        if (resultAdatper != null) {
            resultAdatper.setLoadingMore(false);
        }
        closeProgressDialog();
        cancelLoadingView();
        // A failed hot-word load returns to the hot-word screen; a failed search stays on the
        // result screen.
        if (requestType == RequestType.GETMALLHOTWORDS) {
            showSearch01();
        } else {
            showSearch02();
        }
    }

    private void showSearch01() {
        if (mSearchContent != null && mSearchContent.getVisibility() == View.GONE) {
            mSearchContent.setVisibility(View.VISIBLE);
        }
        hideSearch02();
        hideEmpty();
        hideNoNetWordLayout();
    }

    private void hideSearch01() {
        if (mSearchContent != null && mSearchContent.getVisibility() == View.VISIBLE) {
            mSearchContent.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily inflates the result layout on first call, so every later use of mResultSort,
     * mResultRV and mLoadingView depends on this having run once.
     */
    private void showSearch02() {
        if (search02View == null) {
            initSearch02();
        }
        if (search02View.getVisibility() == View.GONE) {
            search02View.setVisibility(View.VISIBLE);
        }
        hideSearch01();
        hideEmpty();
        hideNoNetWordLayout();
    }

    /**
     * Hiding results also resets the sort and empties the adapter, so returning to hot words
     * discards the current result list.
     */
    private void hideSearch02() {
        if (search02View != null && search02View.getVisibility() == View.VISIBLE) {
            search02View.setVisibility(View.GONE);
        }
        if (mResultSort != null) {
            mResultSort.reset();
        }
        if (resultAdatper != null) {
            resultAdatper.clear();
            resultAdatper.removeFooterView();
        }
    }

    /**
     * The empty view is visible right after inflating; later calls only flip it back from GONE.
     */
    private void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = ((ViewStub) findViewById(R.id.emptyView)).inflate();
            mEmptyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    return false;
                }
            });
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (mEmptyView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
        hideSearch01();
        hideSearch02();
        hideNoNetWordLayout();
    }

    private void hideEmpty() {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void hideNoNetWordLayout() {
        if (mNoNetWorkView != null && mNoNetWorkView.getVisibility() == View.VISIBLE) {
            mNoNetWorkView.setVisibility(View.GONE);
        }
    }

    private void setSearch01Data() {
        // The hot-word screen is only brought forward when the box is empty, so a search typed
        // while hot words were loading stays on screen.
        if (StringUtils.isNull(wordName)) {
            showSearch01();
        }
        setHeadView();
        setSearchHistory();
    }

    private void setSearch02Data() {
        // An empty first page shows the empty view, but an empty load-more page keeps the current
        // results and only marks the list as ended.
        if ((resultReformer == null || resultReformer.isEmpty()) && isRefresh) {
            showEmpty();
        } else {
            showSearch02();
            if (resultReformer != null && resultReformer.lstPro != null) {
                // The adapter and its listeners are built with the first non-empty result page and
                // reused for every later search.
                if (resultAdatper == null) {
                    resultAdatper = new ShopClassifyAdapter(ShopSearchActivity.this, resultReformer.lstPro, R.layout.item_proinfo);
                    resultAdatper.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            loadMore();
                        }

                        @Override
                        public void onLoadSucceed() {

                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });
                    resultAdatper.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int viewType, int position) {
                            // Only a tap on a result saves the keyword to history, and the history
                            // list is refreshed before the detail page opens.
                            SharePreferceUtils13.putSearchHistory(wordName);
                            setSearchHistory();
                            Intent intent = new Intent(ShopSearchActivity.this, MallGoodsInfoActivity.class);
                            intent.putExtra(MallGoodsInfoActivity.GOODSID, resultAdatper.getItem(position).proCode);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(ShopSearchActivity.this, 0);
                        }
                    });
                    mResultRV.setAdapter(resultAdatper);
                } else {
                    if (isRefresh) {
                        resultAdatper.replaceAll(resultReformer.lstPro);
                    } else {
                        resultAdatper.addAll(resultReformer.lstPro);
                    }
                }
                // Marking the adapter ended when there is no next page stops further onLoadMore
                // calls; a new search can clear it again.
                resultAdatper.setEnd(!resultReformer.hasNextPage());
            }
        }
    }

    private void initSearch02() {
        search02View = ((ViewStub) findViewById(R.id.fragmentSearch02)).inflate();

        mResultSort = (SortChooseView) search02View.findViewById(R.id.resultSort);
        mResultSort.setOnSortChange(new SortChooseView.OnSortChange() {
            @Override
            public void change(String sort) {
                searchRequest(true);
            }
        });
        mResultRV = (RecyclerView) search02View.findViewById(R.id.resultRV);
        // Results are laid out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mResultRV.setLayoutManager(layoutManager);
        mResultRV.addItemDecoration(new RecTypeDivider(ContextCompat.getColor(ShopSearchActivity.this, R.color.color_e6e6e6)));
        mResultRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mLoadingView = (LottieAnimationView) search02View.findViewById(R.id.loadingView);
        // setAnimation(String) loads the animation from the app's assets; it loops until
        // cancelLoadingView stops it.
        mLoadingView.setAnimation("grey.json");
        mLoadingView.loop(true);
    }

    /**
     * Head view holding the hot words; setSearchHistory adds it as the history list's first row,
     * which is why history clicks subtract one.
     */
    private void initHeadView() {
        headView = View.inflate(this, R.layout.headview_search, null);
        mFlexBoxLayout = (FlexboxLayout) headView.findViewById(R.id.flexBoxLayout);
    }

    private void setHeadView() {
        if (headView == null) {
            initHeadView();
        }
        // With no hot words loaded, the head view stays empty.
        if (hotWordsReformer == null || hotWordsReformer.lstHotWords == null) {
            return;
        }

        for (EnthotWordsData data : hotWordsReformer.lstHotWords) {
            // Stops adding words once the layout already has more than three lines; for example,
            // with four lines present the loop breaks before the next word.
            if (mFlexBoxLayout.getFlexLines() != null && mFlexBoxLayout.getFlexLines().size() > 3) {
                break;
            }
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_hotsearch, mFlexBoxLayout, false);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
            // 2: align center
            layoutParams.setAlignSelf(2);
            RTextView btn = (RTextView) itemView.findViewById(R.id.button);
            btn.setText(data.wordName);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (presenter != null) {
                        // The box text change that follows runs the search for this word.
                        wordName = data.wordName;
                        mSearchView.setText(wordName);
                        mSearchView.setCursorVisible(false);
                        CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    }
                }
            });
            mFlexBoxLayout.addView(itemView);
        }
    }

    private void setSearchHistory() {
        if (headView == null) {
            initHeadView();
        }
        // The head view is added only once, even though this method runs after every hot-word load
        // and every result tap.
        if (mSearchHistoryLV.getHeaderViewsCount() == 0) {
            mSearchHistoryLV.addHeaderView(headView);
        }
        searchHistoryDatas = SharePreferceUtils13.getSearchHistory();
        // A null stored history is treated as an empty list, so size checks and indexing below
        // never see null.
        searchHistoryDatas = searchHistoryDatas == null ? new ArrayList<>() : searchHistoryDatas;
        if (searchAdapter == null) {
            searchAdapter = new ShopSearchAdapter(ShopSearchActivity.this, searchHistoryDatas, R.layout.item_searchhistory);
            searchAdapter.setDelBtnOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (footView != null) {
                        mSearchHistoryLV.removeFooterView(footView);
                    }
                }
            });
            mSearchHistoryLV.setAdapter(searchAdapter);
            mSearchHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    VdsAgent.onItemClick(this, parent, view, position1, id);
                    view.setSelected(true);
                    // the list's first row is the head view
                    int position = position1 - 1;
                    // The head view sits at row 0, so a tap on it gives -1 and is ignored; a tap
                    // on row 3 selects history entry 2.
                    if (position >= 0 && position < searchHistoryDatas.size()) {
                        wordName = searchHistoryDatas.get(position);
                        // Setting the text fires afterTextChanged, which searches for the chosen
                        // history entry.
                        mSearchView.setText(wordName);
                        mSearchView.setCursorVisible(false);
                    }
                }
            });

            footView = LayoutInflater.from(this).inflate(R.layout.footview_searchhistory, mSearchHistoryLV, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    SharePreferceUtils13.clearSearchHistory();
                    // Clearing history swaps in an empty adapter and drops the footer; nulling
                    // searchAdapter makes the next call build a new adapter and footer.
                    ShopSearchAdapter replaceAdapter = new ShopSearchAdapter(ShopSearchActivity.this, new ArrayList<>(), R.layout.item_searchhistory);
                    mSearchHistoryLV.setAdapter(replaceAdapter);
                    mSearchHistoryLV.removeFooterView(footView);
                    searchAdapter = null;
                }
            });
        } else {
            searchAdapter.replaceAll(searchHistoryDatas);
        }

        // The clear-history footer is added only when history is non-empty and no footer is
        // attached yet.
        if (mSearchHistoryLV.getFooterViewsCount() == 0 && searchHistoryDatas.size() > 0) {
            mSearchHistoryLV.addFooterView(footView);
        }
    }

    private void showLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.playAnimation();
    }

    /**
     * Safe to call before the result layout exists: it returns early while mLoadingView is null.
     */
    private void cancelLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.cancelAnimation();
    }

    private void closeProgressDialog() {
        // dialog is the DialogManager set in initView; both response handlers close it.
        if (dialog != null) {
            dialog.closeDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Same close sequence as the back button, minus hiding the keyboard.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    /**
     * Distinguishes the two request kinds so getDataFail can tell which screen to restore.
     */
    enum RequestType {
        GETMALLHOTWORDS, SEARCHPROBYKEY
    }
}
