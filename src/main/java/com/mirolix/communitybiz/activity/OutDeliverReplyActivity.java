/*
 * Shows the details of one delivery review and lets the merchant post a reply to it. On creation,
 * views are bound, the photo grid is set up, and a detail request is sent if the launching intent
 * carries a comment id. The detail response fills the review views and stores the server's comment
 * id in a field. The confirm button checks the reply text and sends it together with that stored
 * id. A successful reply posts a refresh event on EventBus and closes the screen. Both requests
 * run asynchronously through Retrofit's enqueue, and their callbacks update the views.
 */
package com.mirolix.communitybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;
import com.mirolix.communitybiz.R;
import com.mirolix.communitybiz.adapter.OutEvaPhotoAdapter;
import com.mirolix.communitybiz.model.Member;
import com.mirolix.communitybiz.model.RefreshEvent;
import com.mirolix.communitybiz.model.ReplyBack;
import com.mirolix.communitybiz.model.WaimaiEvaData;
import com.mirolix.communitybiz.model.WaimaiEvaResponse;
import com.mirolix.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.mirolix.communitybiz.utils.HttpUtils;
import com.mirolix.communitybiz.utils.MyGlideUtils;
import com.mirolix.communitybiz.utils.MyToast;
import com.mirolix.communitybiz.utils.ToastUtil;
import com.mirolix.communitybiz.utils.Utils;
import com.mirolix.communitybiz.widget.NoScrollGridView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverReplyActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.fu)
    RatingBar fu;
    @BindView(R.id.wei)
    RatingBar wei;
    @BindView(R.id.pei_time)
    TextView peiTime;
    @BindView(R.id.tv_eva_content)
    TextView tvEvaContent;
    @BindView(R.id.gv_photo)
    NoScrollGridView gvPhoto;
    @BindView(R.id.tv_eva_time)
    TextView tvEvaTime;
    @BindView(R.id.et_reply_content)
    EditText etReplyContent;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.iv_loading)
    AVLoadingIndicatorView ivLoading;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Holds the review's photo URLs. The grid displays them, and the click handler reads the same
     * list to open the full-screen viewer.
     */
    private OutEvaPhotoAdapter photoAdapter;
    /**
     * Set only inside the detail response handler. It stays null until a detail request succeeds,
     * and initData reads the intent's id into a local variable of the same name, not into this
     * field.
     */
    private String commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver);
        // Binding must come after setContentView so the annotated views exist; initData relies on
        // them being non-null.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains
        // the reply EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.评价回复);
        photoAdapter = new OutEvaPhotoAdapter(this);
        gvPhoto.setAdapter(photoAdapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the whole photo list plus the tapped position as "page". The cast only
                // succeeds if getDatas returns an ArrayList instance, which putStringArrayList
                // requires.
                ArrayList<String> photos = (ArrayList<String>) photoAdapter.getDatas();
                Intent intent = new Intent(OutDeliverReplyActivity.this, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", photos);
                intent.putExtras(bundle);
                intent.putExtra("page", i);
                startActivity(intent);
            }
        });
        String commentId = getIntent().getStringExtra("comment_id");
        // A missing or empty comment_id sends no request, so the review views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(commentId)) {
            requestOutEva(commentId);
        }
    }

    /*查看外卖评价详情*/
    public void requestOutEva(String comment_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = object.toString();
        // Unlike the reply request, this call shows no dialog; the inline loading overlay is
        // hidden again in both callbacks.
        Call<ResponseBody> responseBodyCall = HttpUtils.requstJsonData("biz/waimai/comment/comment/detail", jsonParams);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The overlay is hidden first, so it disappears even if parsing below throws.
                    hidenProgress();
                    ResponseBody body = response.body();
                    Gson gson = new Gson();
                    // A null body, for example on a non-success HTTP response, makes charStream
                    // throw. The catch block below handles that with a toast and a crash-file
                    // write.
                    WaimaiEvaResponse info = gson.fromJson(body.charStream(), WaimaiEvaResponse.class);
                    // An error field of "0" means success; any other value shows the server's
                    // message and leaves the views unchanged.
                    if (info.error.equals("0")) {
                        WaimaiEvaData evaData = info.data;
                        commentId=evaData.comment_id;
                        Member member = evaData.member;
                        MyGlideUtils.setImg(OutDeliverReplyActivity.this, ivHead, "http://www.community.example/attachs/" + member.face);
                        tvMobile.setText(member.nickname);
                        // Scores arrive as strings. An empty score leaves its bar at the default,
                        // while "4.5" sets 4.5. A non-numeric score throws inside the try, so the
                        // fields after it are not filled.
                        if (!TextUtils.isEmpty(evaData.score)){
                            rbAll.setRating(Float.parseFloat(evaData.score));
                        }
                        if (!TextUtils.isEmpty(evaData.score_fuwu)){
                            fu.setRating(Float.parseFloat(evaData.score_fuwu));
                        }
                        if (!TextUtils.isEmpty(evaData.score_kouwei)){
                            wei.setRating(Float.parseFloat(evaData.score_kouwei));
                        }

                        peiTime.setText(evaData.pei_time_label);
                        tvEvaContent.setText(evaData.content);
                        // The adapter receives the photo list only when have_photo is exactly "1";
                        // otherwise the grid stays empty.
                        if (evaData.have_photo.equals("1")){//有图片
                            photoAdapter.setDatas(evaData.photo_list);
                        }
                        String evTime = Utils.convertDate(evaData.dateline, "yyyy-MM-dd HH:mm");
                        tvEvaTime.setText(evTime);
                    } else {
                        MyToast.getInstance().showToast(info.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the overlay is hidden and a network-error toast is shown;
                // no retry is attempted.
                hidenProgress();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /*外卖评价回复*/
    public void requestReply(String comment_id,String reply){
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id",comment_id);
            object.put("reply",reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonParams = object.toString();
        // A modal dialog is shown before the call is queued, and it is dismissed in both
        // callbacks.
        CustomeroadingIndicatorDialog.showProgressDialog(OutDeliverReplyActivity.this);
        Call<ResponseBody> responseBodyCall = HttpUtils.requstJsonData("biz/waimai/comment/comment/reply", jsonParams);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is dismissed before parsing so it never stays on screen when
                    // parsing throws.
                    CustomeroadingIndicatorDialog.dismiss();
                    ResponseBody body = response.body();
                    Gson gson = new Gson();
                    ReplyBack replyBackInfo = gson.fromJson(body.charStream(), ReplyBack.class);
                    if (replyBackInfo.error.equals("0")){
                        // The "wai_reply" event is posted before finish, so any EventBus
                        // subscriber receives the tag while this screen is still closing.
                        EventBus.getDefault().post(new RefreshEvent("wai_reply"));
                        MyToast.getInstance().showToast(getString(R.string.评价回复成功),SuperToast.Background.BLUE);
                        // The screen closes only on success; on a server error it stays open with
                        // the typed text, so the user can try again.
                        finish();
                    }else {
                        MyToast.getInstance().showToast(replyBackInfo.message,SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * A single handler serves both the back arrow and the confirm button, dispatching on the view
     * id.
     */
    @OnClick({R.id.title_back,R.id.bt_confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected.
                String content = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    MyToast.getInstance().showToast(R.string.回复内容不能为空,SuperToast.Background.BLUE);
                    return;
                }
                // String.valueOf turns a null field into the text "null" instead of throwing.
                Log.e("outDeliverActivity",String.valueOf(commentId));
                // Sends the id taken from the detail response. If that never succeeded, commentId
                // is null, and JSONObject.put with a null value leaves the comment_id key out of
                // the request body.
                requestReply(commentId,content);
                break;
        }
    }
    /**
     * Hides both the spinner and its frame. The two detail-request callbacks call this; the reply
     * request uses the dialog instead.
     */
    public void hidenProgress() {
        ivLoading.setVisibility(View.GONE);
        flLoading.setVisibility(View.GONE);
    }
}
