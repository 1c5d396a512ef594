/*
 * Builds the profile tab. It shows counts of reading history and collected articles and routes
 * taps to history, collection, feedback, about, agreement, privacy and VIP screens. Counts come
 * from JSON lists stored in the my_preferences SharedPreferences; onResume reloads them and then
 * replaces the collection count with the number of CollectRecord rows in the database. History and
 * collection both open ArticleListActivity with ArticleType.DAILY. The only difference is which
 * static DataBean flag is set to 1 first, and onResume resets both flags to 0.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.editor.common.App;
import com.prilania.editor.dao.CollectRecordDao;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.FraMainMyBinding;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.entitys.Bean_History;
import com.prilania.editor.entitys.Bean_ShouCang;
import com.prilania.editor.entitys.CollectRecord;
import com.prilania.editor.entitys.DataBean;
import com.prilania.editor.ui.mime.article.ArticleListActivity;
import com.prilania.editor.ui.mime.vip.VipActivity;
import com.wpfyd.booksyyd.R;

import java.util.ArrayList;
import java.util.List;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    /**
     * Reassigned on every initView call. history and shouCang are replaced by freshly parsed
     * objects each time the view is rebuilt.
     */
    SharedPreferences sharedPreferences;
    Bean_History history = new Bean_History();
    Bean_ShouCang shouCang = new Bean_ShouCang();
    Gson mGson = new Gson();

    @Override
    public void initView() {
        // 启动读取 历史记录
        sharedPreferences = mContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        // A missing key returns default_value. Any string containing that text, whether stored or
        // defaulted, is treated as no history, giving an empty list and a displayed count of 0.
        String historyJson = sharedPreferences.getString("data2", "default_value");
        if (!historyJson.contains("default_value")) {
            // Gson parses the stored JSON into a Bean_History, and the number shown is the size of
            // its list.
            history = mGson.fromJson(historyJson, Bean_History.class);
        } else {
            history.setList(new ArrayList<>());
        }
        binding.historyNum.setText(String.valueOf(history.getList().size()));

        // 启动读取 收藏记录
        sharedPreferences = mContext.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        // Same fallback as the history lookup, but reads the collection list from key data1.
        String collectJson = sharedPreferences.getString("data1", "default_value");
        if (!collectJson.contains("default_value")) {
            shouCang = mGson.fromJson(collectJson, Bean_ShouCang.class);
        } else {
            shouCang.setList(new ArrayList<>());
        }
        binding.shoucangNum.setText(String.valueOf(shouCang.getList().size()));
    }

    @Override
    public void bindEvent() {
        // Clicks go through the binding's listener variable to onClickCallback, which switches on
        // the id of the clicked view.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.history:
                // Set just before opening the list screen. onResume puts it back to 0 when this
                // tab is shown again.
                DataBean.history_flag = 1;
                Intent historyIntent = new Intent(getActivity(), ArticleListActivity.class);
                historyIntent.putExtra("EXTRA_ARTICLE_TYPE", ArticleType.DAILY);
                startActivity(historyIntent);
                break;

            case R.id.shoucang:
                // Same target screen and article type as history; only this flag differs.
                DataBean.shoucang_flag = 1;
                Intent collectIntent = new Intent(getActivity(), ArticleListActivity.class);
                collectIntent.putExtra("EXTRA_ARTICLE_TYPE", ArticleType.DAILY);
                startActivity(collectIntent);
                break;

            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                // Opens the agreement page with the same extras the launcher's consent dialog
                // uses.
                Intent agreementIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.agreement.name());
                agreementIntent.putExtra("replayCompanyName", "Example Studio");
                agreementIntent.putExtra("replayAppName", "\u4e66\u6e90\u9605\u8bfb");
                agreementIntent.putExtra("isPer" ,true);
                startActivity(agreementIntent);
                break;

            case R.id.ll_mine_yinsi:
                // The privacy page also receives channelType and app_privacy from App.
                Intent privacyIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PageType.privacy.name());
                privacyIntent.putExtra("replayCompanyName", "Example Studio");
                privacyIntent.putExtra("replayAppName", "\u4e66\u6e90\u9605\u8bfb");
                privacyIntent.putExtra("channelType", App.channelType);
                privacyIntent.putExtra("app_privacy", App.appPrivacy);
                startActivity(privacyIntent);
                break;

            case R.id.ll_vip:
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads both preference lists so counts changed on other screens appear when returning
        // to this tab.
        initView();
        DataBean.history_flag = 0;
        DataBean.shoucang_flag = 0;

        // 渲染数据
        CollectRecordDao collectRecordDao =
                DatabaseManager.getInstance(mContext).getCollectRecordDao();
        List<CollectRecord> collectRecord = collectRecordDao.getAll();
        if (collectRecord == null) {
            collectRecord = new ArrayList<>();
        }
        // Overwrites the preference-based collection count set by initView just above. The
        // database row count is what stays on screen, and a null result is shown as 0.
        binding.shoucangNum.setText(String.valueOf(collectRecord.size()));
    }
}
