/*
 * Lists media accounts by category and lets the user search them. onCreate builds the views, then
 * asks LanmeLorDetailController for the categories. updateNumberType turns each category into a
 * RadioButton and checks the first one, whose listener records currentItem and requests page 1 of
 * that category. The controller answers through the refresh and load-more callbacks, which replace
 * or extend the adapter's list. The search box switches to a second list driven by SearchCallback,
 * which keeps its own page counter and query, and onDestroy releases the controller.
 */
package com.lanmelor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.AppFontToolKt;
import com.lanmelor.adapter.SubscribeMoreAdapter;
import com.lanmelor.controler.LanmeLorDetailController;
import com.lanmelor.interfaces.IGetSpecialNumberTypeCallback;
import com.lanmelor.interfaces.IGetSubscribeNumberTypeCallback;
import com.lanmelor.interfaces.ILanmeLorGetAccessToken;
import com.lanmelor.model.attentionlist.PublicNumber;
import com.lanmelor.model.attentionlist.PublicNumberList;
import com.lanmelor.model.attentionlist.PublicNumberType;
import com.lanmelor.model.attentionlist.SearchPublicNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅更多Activity, 这里包括订阅页面, 媒体号搜索页面, 选中媒体号的列表
 */
public class SubscribeMoreActivity extends BaseBackActivity implements ILanmeLorGetAccessToken,
      RadioGroup.OnCheckedChangeListener, IGetSubscribeNumberTypeCallback, OnRefreshListener, OnLoadMoreListener,
      IGetSpecialNumberTypeCallback<PublicNumberList> {

   /**
    * Root of the category view; it is hidden while search results are shown and made visible again
    * when search is cancelled.
    */
   private LinearLayout linearContentRoot;
   private RadioGroup numberTypeRadioGroup;// 分类列表
   private RecyclerView recyclerView; //媒体号recyclerview的列表
   private SubscribeMoreAdapter<PublicNumber> adapter;//媒体号列表
   private XSmartRefreshLayout xSmartRefreshLayout;//在xml文件中的ptrLayout中
   private ImageView backImage;//图片显示的View,默认是隐藏的,如果无数据或者错误的时候需要显示

   private EditText editTextWithDelSearch; //搜索框
   private ViewGroup linearSearchResult;//负责显示搜索的内容
   protected TextView cancelTextView;//取消搜索
   private RecyclerView searchRecyclerView;//搜索结果的列表
   private SubscribeMoreAdapter<PublicNumber> searchRecyclerAdapter;//搜索结果列表的adapter

   /**
    * Set only by the category radio listener, and read by every category request and result check;
    * it stays null until the first radio button is checked.
    */
   private PublicNumberType.Data.SubscribeItem currentItem;//当前的选中的item
   private LanmeLorDetailController lanmeLorDetailController;
   private PublicNumberType numberType;
   private String title;

   /**
    * One-based page sent with each category request; it is reset to 1 on refresh, category change
    * and error, and goes up on load-more and back down on a failed load-more.
    */
   private int currentPage = 1;
   /**
    * Page size sent with every category request.
    */
   private int replyCount = 20;

   /**
    * Search paging state, kept apart from the category paging so that the two lists page
    * independently.
    */
   private int searchCurrentPage = 1;
   private int searchPageCount = 20;
   /**
    * Stored by search() so that pull-to-refresh and load-more on the search list resend the same
    * query.
    */
   private String currentSearchName;//当前的搜索框的内容 为了加载更多和刷新
   private SearchCallback searchCallback;
   private XSmartRefreshLayout searchXSmartRefreshLayout;//在xml文件中的search_XSmartRefreshLayout中
   /**
    * Shared by both RecyclerViews; it must exist before initSearch adds it to the search list.
    */
   private DividerItemDecoration decoration;//分割线的裝飾
   private ViewGroup vgSearchErrorBack;
   /**
    * Index i in this list matches the id i given to the RadioButton for that category.
    */
   private List<PublicNumberType.Data.SubscribeItem> items;//与RadioButton对应的数据

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public int getLayoutResID() {
      return R.layout.activity_subscribe_more;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // initView must run first because later callbacks touch the views it binds, and the
      // controller must exist before loadPublicNumberType uses it.
      super.onCreate(savedInstanceState);
      initView();
      lanmeLorDetailController = new LanmeLorDetailController();
      loadPublicNumberType();
   }

   private void initView() {
      linearContentRoot = (LinearLayout) findViewById(R.id.frame_content);
      numberTypeRadioGroup = (RadioGroup) findViewById(R.id.RadioGroup);
      numberTypeRadioGroup.setOnCheckedChangeListener(this);
      xSmartRefreshLayout = (XSmartRefreshLayout) findViewById(R.id.ptrLayout);
      xSmartRefreshLayout.setOnRefreshListener(this);
      xSmartRefreshLayout.setOnLoadMoreListener(this);
      recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
      linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManager);
      decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
      decoration.setDrawable(getResources().getDrawable(R.drawable.subscribe_recyclerview_line));
      recyclerView.addItemDecoration(decoration);
      adapter = new SubscribeMoreAdapter<>(this);
      recyclerView.setAdapter(adapter);

      backImage = (ImageView) findViewById(R.id.image_back);
      vgSearchErrorBack = (ViewGroup) findViewById(R.id.search_error_back);

      // Called after the divider decoration is created, since initSearch adds that same decoration
      // to the search list.
      initSearch();

      Intent titleIntent = getIntent();
      if (titleIntent != null) {
         title = titleIntent.getStringExtra("title");
      }
      // Falls back to the string resource when the "title" extra is absent or empty; for example,
      // no extra gives null, isEmpty returns true, and the resource is used.
      title = TextUtils.isEmpty(title) ? getResources().getString(R.string.attention_more_public_number) : title;
      setTitle(title);
   }

   private void initSearch() {
      linearSearchResult = (ViewGroup) findViewById(R.id.linear_search_result);
      cancelTextView = (TextView) findViewById(R.id.cancel);
      // Cancelling restores the category view, hides every search widget, clears the query and
      // drops focus, so the focus listener also hides the result area.
      cancelTextView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // 取消搜索
            linearContentRoot.setVisibility(View.VISIBLE);
            linearSearchResult.setVisibility(View.GONE);
            searchXSmartRefreshLayout.setVisibility(View.GONE);
            cancelTextView.setVisibility(View.GONE);
            editTextWithDelSearch.setText("");
            editTextWithDelSearch.clearFocus();
            vgSearchErrorBack.setVisibility(View.GONE);
            closeKeyBoard();
         }
      });

      editTextWithDelSearch = (EditText) findViewById(R.id.searchText);
      // Gaining focus shows the result area and the cancel button; losing focus hides only the
      // result area, so cancel stays visible until pressed.
      editTextWithDelSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            Log.d(TAG, "onFocusChange " + v + "hasFocus :" + hasFocus);
            if (hasFocus) {
               linearSearchResult.setVisibility(View.VISIBLE);
               cancelTextView.setVisibility(View.VISIBLE);
            } else {
               linearSearchResult.setVisibility(View.GONE);
            }
         }
      });
      editTextWithDelSearch.addTextChangedListener(new TextWatcher() {

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            if (editTextWithDelSearch.getText().length() == 0) {
            }
         }
      });

      // Starts a fresh search from page 1 on the IME search action or the Enter key when the box
      // has text, and reports the event as handled only in that case.
      editTextWithDelSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
            boolean handled = false;
            boolean isConfirmKey = (actionId == EditorInfo.IME_ACTION_SEARCH);
            // event is null for plain IME actions, so it is checked before reading the key code;
            // Enter on an empty box counts as a confirm key but fails the text check, so nothing
            // is searched and false is returned.
            isConfirmKey = isConfirmKey || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
            if (isConfirmKey && !TextUtils.isEmpty(editTextWithDelSearch.getText())) {
               // 搜索查询
               handled = true;
               searchCurrentPage = 1;
               search(editTextWithDelSearch.getText().toString());
            }
            return handled;
         }
      });

      // One object serves as both the refresh/load-more listener of the search layout and the
      // controller callback for search results.
      searchCallback = new SearchCallback();

      searchXSmartRefreshLayout = (XSmartRefreshLayout) findViewById(R.id.search_XSmartRefreshLayout);
      searchXSmartRefreshLayout.setOnRefreshListener(searchCallback);
      searchXSmartRefreshLayout.setOnLoadMoreListener(searchCallback);
      searchRecyclerView = (RecyclerView) findViewById(R.id.search_recyclerView);
      searchRecyclerView.addItemDecoration(decoration);
      LinearLayoutManager searchLinearLayoutManager = new LinearLayoutManager(this);
      searchLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      searchRecyclerView.setLayoutManager(searchLinearLayoutManager);
      // Starts with an empty list so that a load-more append always has a list to add to.
      searchRecyclerAdapter = new SubscribeMoreAdapter<>(new ArrayList<PublicNumber>(), this);
      searchRecyclerView.setAdapter(searchRecyclerAdapter);

   }

   /**
    * 搜索数据
    *
    * @param userName 搜索的名称
    */
   private void search(String userName) {
      // The caller sets searchCurrentPage first; page number and size are sent as decimal strings,
      // and the keyboard is hidden and cancel shown after every request, including paging.
      currentSearchName = userName;
      UserInfo userInfo = UserInfo.getUserInfo(this);
      lanmeLorDetailController.searchPublicNumberType(userInfo.getCmsAccessToken(), "" + searchCurrentPage, "" + searchPageCount, userName, searchCallback);
      closeKeyBoard();
      cancelTextView.setVisibility(View.VISIBLE);
   }

   private void closeKeyBoard() {
      // Uses the search box's window token, since that is the field that opens the keyboard.
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editTextWithDelSearch.getWindowToken(), 0);
   }

   /**
    * 加载媒体号分类
    */
   private void loadPublicNumberType() {
      UserInfo userInfo = UserInfo.getUserInfo(SubscribeMoreActivity.this);
      // The result arrives in updateNumberType, or in updateNumberTypeError on failure.
      lanmeLorDetailController.getPublicNumberType(userInfo.getCmsAccessToken(), userInfo.getUserid(), this);
   }

   @Override
   public void updateAccess_Token(String access_token) {
   }

   @Override
   public void updateAccessTokenError(String errorCode) {
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
   }

   @Override
   public void updateNumberType(PublicNumberType numberType) {
      Log.d(TAG, "success");
      // The response is kept; a null anywhere in the getData().getMeta() chain is caught as
      // NullPointerException, and a null or empty list also returns before any button is built.
      this.numberType = numberType;
      try {
         items = numberType.getData().getMeta();
         if (items == null || items.size() == 0) {
            Log.w(TAG, "get public num type success but items is null");
            return;
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
         return;
      }
      int size = items.size();
      RadioButton radioButton;
      // The id is the index and the tag is the category item, so the checked listener can read the
      // item straight from the tag.
      for (int i = 0; i < size; i++) {
         radioButton = new RadioButton(this);
         try {
            AppFontToolKt.setTextViewFont(radioButton);
         } catch (Exception e) {
         }
         radioButton.setMaxLines(1);
         radioButton.setEllipsize(TextUtils.TruncateAt.END);
         radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // A checked button takes the tint colour, becomes currentItem and reloads its
               // category from page 1; an unchecked one goes back to grey.
               if (isChecked) {
                  buttonView.setTextColor(DefaultBgUtil.getTintColor(SubscribeMoreActivity.this));
                  currentItem = (PublicNumberType.Data.SubscribeItem) buttonView.getTag();
                  currentPage = 1;
                  getPublicNumberTypeByTagId();
               } else {
                  buttonView.setTextColor(0xff666666);
               }
            }
         });
         radioButton.setId(i);
         radioButton.setTag(items.get(i));
         radioButton.setText(items.get(i).getAuthorTagName());
         radioButton.setButtonDrawable(null);
         // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
         // second time.
         float lineHeight = getResources().getDimension(R.dimen.sp_15);
         radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, lineHeight);
         radioButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
         radioButton.setTextColor(0xff666666);
         radioButton.setPaddingRelative(getResources().getDimensionPixelOffset(R.dimen.dimen12), 0, getResources().getDimensionPixelOffset(R.dimen.dimen12), 0);
         radioButton.setIncludeFontPadding(false);

         RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen51));
         numberTypeRadioGroup.addView(radioButton, lp);

         // The listener and tag are set before this call, so checking the first button at once
         // loads the first category's list.
         if (i == 0) {
            radioButton.setChecked(true);
         }
      }
   }

   private void getPublicNumberTypeByTagId() {
      // Returns after logging when no category has been chosen yet, which also makes the error
      // retry below do nothing in that case.
      if (currentItem == null) {
         Log.e(TAG, "getPublicNumberTypeByTagId currentItem is null please check");
         return;
      }
      UserInfo userInfo = UserInfo.getUserInfo(this);
      // Sends the current page, page size and the category's tag id; the controller reports back
      // through the four callbacks below.
      lanmeLorDetailController.getPublicNumberTypeByTagId(userInfo.getCmsAccessToken(), "" + currentPage, "" + replyCount, currentItem.getAuthorTagId(), this);
   }

   /**
    * 请求数据失败
    */
   @Override
   public void updateNumberTypeError() {
      // After an error, the current category is requested again from page 1.
      currentPage = 1;
      getPublicNumberTypeByTagId();
   }

   @Override
   public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      // Pull-to-refresh restarts the current category at page 1.
      currentPage = 1;
      getPublicNumberTypeByTagId();
   }

   @Override
   public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
      // The page is advanced before the request. A failed load-more puts it back, so the next
      // load-more asks for the same page again.
      currentPage++;
      getPublicNumberTypeByTagId();
   }

   @Override
   public void onLoadMoreSuccess(PublicNumberList publicNumberList, Object tagObj) {
      // A result whose tag is not the current category's tag id is dropped, so a late answer for
      // an earlier category does not mix into the list shown now.
      if (currentItem.getAuthorTagId() != tagObj) {
         Log.d(TAG, "currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + tagObj.toString());
         return;
      }
      xSmartRefreshLayout.finishLoadMore();
      List<PublicNumber> publicNumbers = publicNumberList.getData().getMeta();
      for (PublicNumber publicNumber : publicNumbers) {
         // Category items are marked with type 2 before they reach the adapter, and search items
         // with 3.
         publicNumber.setType(2);
      }
      // Load-more appends to the list the adapter already holds; refresh below replaces it
      // instead.
      adapter.getData().addAll(publicNumbers);
      adapter.notifyDataSetChanged();
   }

   @Override
   public void onRefreshSuccess(PublicNumberList publicNumberList, Object tagObj) {
      if (currentItem.getAuthorTagId() != tagObj) {
         Log.d(TAG, "currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + tagObj.toString());
         return;
      }
      List<PublicNumber> publicNumbers = publicNumberList.getData().getMeta();
      for (PublicNumber publicNumber : publicNumbers) {
         publicNumber.setType(2);
      }
      adapter.setData(publicNumbers);
      xSmartRefreshLayout.finishRefresh();
      adapter.notifyDataSetChanged();
      // An empty first page shows backImage, and any items hide it.
      if (publicNumbers.size() == 0) {
         showBackImage(true);
      } else {
         showBackImage(false);
      }
   }

   @Override
   public void onRefreshFailed(Object tagObj) {
      if (currentItem.getAuthorTagId() != tagObj) {
         Log.d(TAG, "currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + tagObj.toString());
         return;
      }
      // A failed refresh shows backImage but leaves the adapter's earlier items in place.
      xSmartRefreshLayout.finishRefresh();
      showBackImage(true);
   }

   @Override
   public void onLoadMoreFailed(Object tagObj) {
      if (currentItem.getAuthorTagId() != tagObj) {
         Log.d(TAG, "currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + tagObj.toString());
         return;
      }
      currentPage--;
      xSmartRefreshLayout.finishLoadMore();
   }

   private void showBackImage(boolean isShow) {
      if (isShow) {
         backImage.setVisibility(View.VISIBLE);
      } else {
         backImage.setVisibility(View.GONE);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Guarded because the controller is only created in onCreate after initView.
      if (lanmeLorDetailController != null) {
         lanmeLorDetailController.destory();
      }
   }

   /**
    * Handles the search list: the controller's search results plus pull-to-refresh and load-more
    * on the search layout, all using searchCurrentPage and currentSearchName.
    */
   class SearchCallback implements IGetSpecialNumberTypeCallback<SearchPublicNumber>, OnRefreshListener, OnLoadMoreListener {

      @Override
      public void onLoadMoreSuccess(SearchPublicNumber searchPublicNumberList, Object p) {
         // Appends the next page of results, marked with type 3, to the search adapter's list.
         searchXSmartRefreshLayout.finishLoadMore();
         List<PublicNumber> publicNumbers = searchPublicNumberList.getData().getMeta();
         for (PublicNumber publicNumber : publicNumbers) {
            publicNumber.setType(3);
         }
         searchRecyclerAdapter.getData().addAll(publicNumbers);
         searchRecyclerAdapter.notifyDataSetChanged();
      }

      @Override
      public void onRefreshSuccess(SearchPublicNumber searchPublicNumberList, Object p) {
         // A first page swaps the category view for the search list; with zero matches the error
         // view is shown and the adapter is not updated, so it still holds the previous search's
         // items.
         searchXSmartRefreshLayout.setVisibility(View.VISIBLE);
         vgSearchErrorBack.setVisibility(View.GONE);
         linearContentRoot.setVisibility(View.GONE);
         searchXSmartRefreshLayout.finishRefresh();
         List<PublicNumber> publicNumbers = searchPublicNumberList.getData().getMeta();
         for (PublicNumber publicNumber : publicNumbers) {
            publicNumber.setType(3);
         }
         if (publicNumbers.size() == 0) {
            vgSearchErrorBack.setVisibility(View.VISIBLE);
         } else {
            searchRecyclerAdapter.setData(publicNumbers);
            searchRecyclerAdapter.notifyDataSetChanged();
         }
      }

      @Override
      public void onRefreshFailed(Object p) {
         // The search layout is made visible so that the error view shows even when the first
         // request fails.
         searchXSmartRefreshLayout.setVisibility(View.VISIBLE);
         searchXSmartRefreshLayout.finishRefresh();
         vgSearchErrorBack.setVisibility(View.VISIBLE);
      }

      @Override
      public void onLoadMoreFailed(Object p) {
         // The page never drops below 1; for example, a failure while on page 1 leaves it at 1.
         if (searchCurrentPage > 1)
            searchCurrentPage--;
         searchXSmartRefreshLayout.finishLoadMore();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
         // As with the category list, the search page advances before the request and is put
         // back on failure.
         searchCurrentPage++;
         search(currentSearchName);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
         // Reruns the stored query from page 1.
         searchCurrentPage = 1;
         search(currentSearchName);
      }
   }
}
