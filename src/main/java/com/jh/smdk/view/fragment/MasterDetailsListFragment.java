/*
 * Shows one tab of a master's detail page, chosen by the long "tabid" argument: 0 lists service
 * items from MasterApplication, 1 shows an introduction text with images, 2 pages through user
 * evaluations and 3 pages through articles. RefreshFragment sets up the tab's adapter and sends
 * its first request. Each request passes a model instance, and AcdoStuffWithResult tells the
 * replies apart by that model's type. Paging state (mCurrentPage, isHaveNext) is shared by the
 * pull listeners, the result handler and AcdoError. Buying runs in two steps: BayService sends a
 * pre-buy request, and its reply either posts the purchase directly or opens the purchase screen.
 */
package com.jh.smdk.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jh.smdk.R;
import com.jh.smdk.adapter.EvaluateListAdapter;
import com.jh.smdk.adapter.MasterArticleListAdapter;
import com.jh.smdk.adapter.MasterServiceItemAdapter;
import com.jh.smdk.base.MasterApplication;
import com.jh.smdk.base.TabBaseFragment;
import com.jh.smdk.common.Urls;
import com.jh.smdk.common.utils.MyImageLoaderUtils;
import com.jh.smdk.common.utils.StringUtil;
import com.jh.smdk.common.utils.TLog;
import com.jh.smdk.common.utils.ToastUtils;
import com.jh.smdk.model.BalanceModel;
import com.jh.smdk.model.EvaluateModel;
import com.jh.smdk.model.MasterArticleModel;
import com.jh.smdk.model.MasterDetailModel;
import com.jh.smdk.model.MasterIntroduceModel;
import com.jh.smdk.model.PreBuyServiceModel;
import com.jh.smdk.pulltorefresh.PullToRefreshBase;
import com.jh.smdk.view.activity.LoginAll;
import com.jh.smdk.view.activity.Main_Web_Activity;
import com.jh.smdk.view.activity.MasterDetailsActivity;
import com.jh.smdk.view.activity.MyOrderActivity;
import com.jh.smdk.view.activity.PurchaseActivity2;
import com.jh.smdk.view.activity.SpaceImageDetailActivity2;
import com.mivoLin.Model.BaseModel;
import com.mivoLin.Utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the service adapter's BayListener, so a buy tap on a service row arrives in
 * BayService.
 */
public class MasterDetailsListFragment extends TabBaseFragment implements MasterServiceItemAdapter.BayListener {


    public int NextPageNo;
    /**
     * Tab id read from the "tabid" argument in onCreateView; it stays 0 when no arguments are
     * given, which selects the service-item tab.
     */
    private long mParam1;
    private boolean mParam1isInit = false;
    private MasterIntroduceModel masterIntroduceModel;
    private MasterArticleModel masterArticleModel;
    private EvaluateModel evaluateModel;
    private BayServiceBack bayServiceBack;
    private PreBuyServiceModel preBuyServiceModel;
    private List<EvaluateModel.Evaluate> evaluates;
    private EvaluateListAdapter evaluatesadapter;
    private MasterArticleListAdapter masterArticleListAdapter;
    private List<MasterArticleModel.MasterArticle> masterArticleList;
    private MasterDetailModel mMasterDetailModel;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Intent intent;
    /**
     * Set by BayService together with serviceId and read when the pre-buy reply arrives; zero
     * selects the direct purchase path.
     */
    private int cost;//价格
    private long serviceId;//服务id
    private BalanceModel balanceModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            mParam1 = getArguments().getLong("tabid");
            TLog.log(mParam1 + "");
        }
        // Requires the host activity to be MasterDetailsActivity; the model it returns supplies
        // the master's user id and name for every URL, the self-purchase check and the chat
        // message.
        mMasterDetailModel = ((MasterDetailsActivity) getActivity()).getmMasterDetailModel();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {

    }


    /**
     * Read by both pull listeners; it starts false, so a pull before the first page arrives only
     * shows the end-of-list toast.
     */
    public boolean isHaveNext = false;
    /**
     * The first request of each paging tab uses page 1 literally, so this starts at 1 and the
     * first pull asks for page 2.
     */
    private int mCurrentPage = 1;

    @Override
    public void RefreshFragment() {
        // Tab 0 is set up once: bayServiceBack becomes non-null here and later holds the purchase
        // reply, so later refreshes skip this block. Pulling is disabled since this list has no
        // paging.
        if (bayServiceBack == null && mParam1 == 0) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            balanceModel = new BalanceModel();
            preBuyServiceModel = new PreBuyServiceModel();
            bayServiceBack = new BayServiceBack();
            MasterServiceItemAdapter adapter = new MasterServiceItemAdapter(getActivity());
            adapter.setList(MasterApplication.getMasterServiceItem());
            adapter.setBayListener(this);
            listView.setAdapter(adapter);
        }
        // Every other tab is set up only while masterArticleModel is null; the article tab creates
        // it before its first request, so a later refresh does not add a second set of listeners
        // or load page one again.
        if (masterArticleModel == null) {
            if (mParam1 == 3) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                masterArticleList = new ArrayList<MasterArticleModel.MasterArticle>();
                masterArticleListAdapter = new MasterArticleListAdapter(getActivity());
                masterArticleListAdapter.setList(masterArticleList);
                listView.setAdapter(masterArticleListAdapter);
                masterArticleModel = new MasterArticleModel();
                // The reply replaces masterArticleModel in AcdoStuffWithResult, and that instance
                // is passed again for later pages.
                getNetGetData(Urls.GETMASTERINFOS + "/" + mMasterDetailModel.getData().getUserId() + "/2/1/10", masterArticleModel, true);

                listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        if (listView.isFooterShown()) {
                            if (isHaveNext) {
                                // isHaveNext is set from the page info of each article result.
                                mCurrentPage++;
                                // Same URL as the first request with the page segment replaced:
                                // for user id 7 the first request is GETMASTERINFOS/7/2/1/10 and
                                // the first pull asks for GETMASTERINFOS/7/2/2/10.
                                getNetGetData(Urls.GETMASTERINFOS + "/" + mMasterDetailModel.getData().getUserId() + "/2/" + mCurrentPage + "/10", masterArticleModel, true);
                            } else {
                                // No request is made, so nothing else completes this pull; the
                                // indicator is reset here after 500 ms together with the
                                // end-of-list toast.
                                listView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        listView.onRefreshComplete();
                                        ToastUtils.showToast(getActivity(), "已到底");
                                    }
                                }, 500);
                            }
                        }
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Adapter positions are one higher than indexes into masterArticleList, so
                        // position 1 opens the first article.
                        MasterArticleModel.MasterArticle info = masterArticleList.get(position - 1);
                        Main_Web_Activity.launch(getActivity(),
                                info.getUrl(),
                                info.getTitle(),
                                info.getShareUrl(),
                                info.getThumImgUrl());
                    }
                });
            }
            // Tab 1 sends no request while no user is logged in; masterIntroduceModel then stays
            // null, so each later refresh checks the login again.
            if (masterIntroduceModel == null) {
                if (mParam1 == 1 && MasterApplication.context().getmUser() != null) {
                    masterIntroduceModel = new MasterIntroduceModel();
                    getNetGetData(Urls.GETINTRODUCTION + "/" + mMasterDetailModel.getData().getUserId(), masterIntroduceModel, true);
                }
            }

            if (evaluateModel == null) {
                if (mParam1 == 2) {
                    evaluateModel = new EvaluateModel();
                    evaluates = new ArrayList<>();
                    evaluatesadapter = new EvaluateListAdapter(getActivity());
                    evaluatesadapter.setList(evaluates);
                    listView.setAdapter(evaluatesadapter);
                    // The reply is handled in AcdoStuffWithResult, which appends each page to
                    // evaluates.
                    getNetGetData(Urls.GETMYEVALUE + "/" + mMasterDetailModel.getData().getUserId() + "/1/10", evaluateModel, true);
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);


                    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                        @Override
                        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                            // Any pull without the header showing counts as a load-more pull.
                            // Unlike the article URL there is no fixed segment before the page
                            // number, e.g. GETMYEVALUE/7/2/10 for page 2.
                            if (!listView.isHeaderShown()) {
                                if (isHaveNext) {
                                    mCurrentPage++;
                                    getNetGetData(Urls.GETMYEVALUE + "/" + mMasterDetailModel.getData().getUserId() + "/" + mCurrentPage + "/10", evaluateModel, true);
                                } else {
                                    listView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.onRefreshComplete();
                                            ToastUtils.showToast(getActivity(), "已到底");
                                        }
                                    }, 500);
                                }
                            }
                        }
                    });
                }
            }

        }
    }


    @Override
    public void initData() {

    }

    /**
     * A failed page leaves the list as is; the refresh indicator is reset and a failed next page
     * is asked for again on the next pull.
     */
    @Override
    public void AcdoError(final String msg, Object ob) {
        // Example: a failed request for page 3 sets mCurrentPage back to 2, so the next pull asks
        // for page 3 again; page 1 is never decremented.
        if (listView.isFooterShown() && mCurrentPage > 1) {
            mCurrentPage--;
        }
        listView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // ImageLoader.getInstance() is the shared singleton, so this empties its memory cache for
        // the whole app, not only for this fragment's images.
        imageLoader.clearMemoryCache();
        super.onDestroy();
    }

    @Override
    public void AcdoStuffWithResult(Object ob) {
        // The branch is picked by the reply's runtime type, which is the type of the model
        // instance passed with the request.
        if (ob instanceof MasterIntroduceModel) {
            masterIntroduceModel = (MasterIntroduceModel) ob;
            // An introduction reply swaps the list for the introduction layout whatever its result
            // code is.
            ll_master_details_vp.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            if (masterIntroduceModel.getResult() == 0) {
                tv_master_details.setText(((MasterIntroduceModel) ob).getData().getIntroduction());
                if (StringUtil.isNotBlank(masterIntroduceModel.getData().getImgUrls())) {
                    // Rows from an earlier reply are removed first. The URL string is split on a
                    // literal '|', escaped because split takes a regex: "a.jpg|b.jpg" gives two
                    // image rows.
                    vp_master_details.removeAllViews();
                    String[] images = masterIntroduceModel.getData().getImgUrls().split("\\|");
                    for (int i = 0; i < images.length; i++) {
                        vp_master_details.addView(getImageView(images[i]));
                    }
                }
            } else if (masterIntroduceModel.getResult() == 1) {
                ToastUtils.showToast(getActivity(), masterIntroduceModel.getMessage());
            }
        } else if (ob instanceof EvaluateModel) {
            evaluateModel = (EvaluateModel) ob;
            // Pages are appended to evaluates, never replaced; an empty page still updates
            // isHaveNext and only shows the no-data toast.
            isHaveNext = evaluateModel.getPageInfo().isHasNext();
            if (evaluateModel.getData().size() > 0) {
                evaluates.addAll(evaluateModel.getData());
                evaluatesadapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getActivity(), "暂无数据！");
            }
        } else if (ob instanceof MasterArticleModel) {
            // Keeping the reply as masterArticleModel leaves it non-null, so RefreshFragment does
            // not set this tab up again.
            masterArticleModel = (MasterArticleModel) ob;
            isHaveNext = masterArticleModel.getPageInfo().isHasNext();
            if (masterArticleModel.getData().size() > 0) {
                masterArticleList.addAll(masterArticleModel.getData());
                masterArticleListAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(getActivity(), "暂无数据！");
            }
        } else if (ob instanceof PreBuyServiceModel) {
            preBuyServiceModel = (PreBuyServiceModel) ob;
            // Only a result code of 0 continues the purchase; other codes end it here.
            if (preBuyServiceModel.getResult() == 0) {
                // cost comes from the row tapped in BayService, not from this reply. A free
                // service is bought at once with a POST whose reply arrives as BayServiceBack; a
                // priced one opens PurchaseActivity2 with the price from the pre-buy data.
                if (cost == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                    map.put("serviceId", serviceId + "");
                    getNetPostData(Urls.BUYSERVICE, bayServiceBack, map);
                } else {
                    PurchaseActivity2.launch(getActivity(),
                            preBuyServiceModel.getData().getPrice(),
                            mMasterDetailModel.getData().getUserName(),
                            preBuyServiceModel.getData().getServiceName(),
                            serviceId,
                            mMasterDetailModel.getData().getUserId());
                }
            }
        } else if (ob instanceof BayServiceBack) {
            bayServiceBack = (BayServiceBack) ob;
            // On success the order list opens and a text message about the purchase is sent to the
            // master's chat user name.
            if (bayServiceBack.getResult() == 0) {
                ToastUtils.showToast(getActivity(), "购买成功");
                MyOrderActivity.launch(getActivity());
                String ChatStarter = (String) getResources().getText(
                        R.string.chat_starter);
                String name = MasterApplication.context().getmUser().getNickname();
                // The buyer label is the nickname, else the mobile number with characters 3 to 5
                // masked, else empty. Example: 12345678901 becomes 123****78901; the substrings
                // need at least 11 characters.
                if (name == null) {
                    String phone = MasterApplication.context().getmUser().getMobile();
                    if (phone == null) {
                        name = "";
                    } else {
                        String pre_phone = phone.substring(0, 3);
                        String post_phone = phone.substring(6, 11);
                        name = pre_phone + "****" + post_phone;
                    }
                }
                String content = name + "购买了您的服务，请及时反馈！" + ChatStarter;
                // The message is added to the local conversation keyed by the master's user name
                // and then sent; the send callback does nothing on success, error or progress.
                EMConversation conversation = EMChatManager.getInstance().getConversation(mMasterDetailModel.getData().getUserName());
                // 创建一条文本消息
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                TextMessageBody txtBody = new TextMessageBody(content);
                // 设置消息body
                message.addBody(txtBody);
                // 设置要发给谁,用户username或者群聊groupid
                message.setReceipt(mMasterDetailModel.getData().getUserName());
                // 把messgage加到conversation中
                conversation.addMessage(message);
                EMChatManager.getInstance().sendMessage(message, new EMCallBack() {


                    public void onSuccess() {


                    }

                    public void onError(int i, String s) {

                    }

                    public void onProgress(int i, String s) {

                    }
                });
            }

        }
    }

    /**
     * Marks the message as a chat-room message and sends it with no callback, so its outcome is
     * not reported here.
     */
    protected void sendMessage(EMMessage message) {
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMChatManager.getInstance().sendMessage(message, null);
    }

    /**
     * Called through BayListener when a service row is bought. A logged-out user is sent to login
     * and a user whose id equals the master's user id is refused; otherwise cost and serviceId are
     * stored before the pre-buy request, because its reply handler reads them.
     */
    @Override
    public void BayService(long _serviceId, int _cost) {
        if (MasterApplication.context().getmUser() != null) {
            if (MasterApplication.context().getmUser().getUserId() != mMasterDetailModel.getData().getUserId()) {
                cost = _cost;
                serviceId = _serviceId;
                Map<String, String> map = new HashMap<>();
                map.put("userId", MasterApplication.context().getmUser().getUserId() + "");
                map.put("serviceId", serviceId + "");
                getNetGetData(Urls.GETPREBUYSERVICE, preBuyServiceModel, map, true);
            } else {
                ToastUtils.showToast(getActivity(), "不能购买自己的服务！");
            }
        } else {
            LoginAll.launch(getActivity());
        }
    }


    /**
     * Builds one centered, full-width row holding an image loaded asynchronously from
     * absolutePath, with a 20 px top margin; tapping the image opens SpaceImageDetailActivity2 for
     * that URL.
     */
    private View getImageView(final String absolutePath) {
        LinearLayout bigView = new LinearLayout(mContext);
        bigView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bigView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 0);
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageLoader.displayImage(absolutePath,
                view, MyImageLoaderUtils.getOptions(),
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View paramView) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri,
                                                View paramView, FailReason paramFailReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri,
                                                  View paramView, Bitmap paramBitmap) {
                        // The loaded bitmap is set only when the callback's URI is non-blank.
                        if (StringUtils.isNotBlank(imageUri)) {
                            ImageView reChat_iv_haimg = (ImageView) paramView;
                            reChat_iv_haimg.setImageBitmap(paramBitmap);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String paramString,
                                                   View paramView) {
                    }
                });
        bigView.addView(view);
        // The intent is held in a field shared by every image row; each tap writes its own URL
        // into it just before starting the activity.
        intent = new Intent(mContext, SpaceImageDetailActivity2.class);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", view.getWidth());
        intent.putExtra("height", view.getHeight());
        intent.putExtra("isnetwork", true);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MasterApplication.setIsRefresh(false);
                intent.putExtra("url", absolutePath);
                getActivity().startActivity(intent);
                // Passing zero for both animations turns off the activity transition.
                getActivity().overridePendingTransition(0, 0);

            }
        });
        return bigView;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds reads only the size into options,
     * and the second decodes the pixels subsampled by the computed inSampleSize.
     */
    private Bitmap decodeBitmapFromFile(String pathName, int reqWidth, int reqHeight) {

        //第一次解析将inJustDecodeBounds设置为true，来获取图
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Divides the shorter side by its requested size and rounds. Example: 2000x1000 with 500x500
     * requested gives round(1000/500) = 2; 1000x3000 with 400x400 gives round(2.5) = 3. Images
     * within both limits keep 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Reply model for the direct purchase POST; it adds nothing to BaseModel and is told apart
     * from other replies only by its type.
     */
    public class BayServiceBack extends BaseModel {

    }


}
