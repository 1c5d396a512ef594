/*
 * Builds the home tab from two article sections loaded through JSONUtil, and lets the user collect
 * or uncollect articles. initData fills the lists before initView creates the adapters over them.
 * bindEvent uses those adapters, so it depends on initView having run first. Collection state is
 * held in the allRecord LiveData, which is shared with HorizontalArticleAdapter. cancelCollect and
 * confirmCollect update the database and that list together, and onResume reloads the list from
 * the database and redraws.
 */
package com.prilania.editor.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.Placement;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.editor.dao.CollectRecordDao;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.FraMainOneBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.entitys.CollectListener;
import com.prilania.editor.entitys.CollectRecord;
import com.prilania.editor.ui.adapter.HorizontalArticleAdapter;
import com.prilania.editor.ui.adapter.VerticalArticleAdapter;
import com.prilania.editor.ui.mime.article.ArticleDetailActivity;
import com.prilania.editor.ui.mime.article.ArticleListActivity;
import com.prilania.editor.utils.JSONUtil;
import com.wpfyd.booksyyd.R;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter>
        implements CollectListener {
    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    /**
     * Also the exclusive end index passed to subList, so each JSON list must contain at least 10
     * articles.
     */
    private final int COUNT_LIMIT = 10; // 每个模块要展示的文章数量

    // 每日必读模块
    private List<Article> dailyArticleList = new ArrayList<>();
    private VerticalArticleAdapter verticalAdapter;

    // 系列文章模块
    private List<Article> latestArticleList = new ArrayList<>();
    private HorizontalArticleAdapter horizontalAdapter;

    private CollectRecordDao collectRecordDao;
    /**
     * Starts as an empty list until initData replaces it with the database contents.
     */
    private MutableLiveData<List<CollectRecord>> allRecord = new MutableLiveData<>(new ArrayList<>());

    private List<Article> getSomeArticle(String fileName) {
        List<Article> articleList = JSONUtil.loadList(mContext, fileName, Article.class);
        // Keeps indexes 0 through 9. A list shorter than COUNT_LIMIT makes subList throw
        // IndexOutOfBoundsException.
        return articleList.subList(0, COUNT_LIMIT);
    }

    // 初始化文章数据
    private void initData() {
        dailyArticleList = getSomeArticle("article_daily.json");
        latestArticleList = getSomeArticle("article_latest.json");

        collectRecordDao = DatabaseManager.getInstance(mContext).getCollectRecordDao();
        // The records loaded here are handed to the horizontal adapter in initView.
        allRecord.setValue(collectRecordDao.getAll());
    }

    // 跳转文章列表页面
    public void toListPage(ArticleType articleType) {
        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
        intent.putExtra("EXTRA_ARTICLE_TYPE", articleType);
        startActivity(intent);
    }

    // 跳转文章详情页面
    private void toDetailPage(Article article) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("EXTRA_ARTICLE", article);
        startActivity(intent);
    }

    @Override
    public void initView() {
        initData();

        // 为每日必读区域的recyclerView指定LayoutManager和Adapter
        binding.dailyArticle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        verticalAdapter = new VerticalArticleAdapter(mContext, dailyArticleList, R.layout.item_vertical_article);
        binding.dailyArticle.setAdapter(verticalAdapter);
        binding.dailyArticle.addItemDecoration(new ItemDecorationPading(10));

        // 为系列文章区域的recyclerView指定LayoutManager和Adapter
        binding.latestArticle.setLayoutManager(new LinearLayoutManager(mContext));
        // Receives the shared allRecord LiveData and this fragment as its CollectListener, which
        // is how cancelCollect and confirmCollect get called for a row.
        horizontalAdapter = new HorizontalArticleAdapter(mContext, latestArticleList, allRecord, R.layout.item_horizontal_article, this);
        binding.latestArticle.setAdapter(horizontalAdapter);
        binding.latestArticle.addItemDecoration(new ItemDecorationPading(30));
        // Places CoreManager content into container5 on this tab.
        CoreManager.getInstance().showInContainer(getActivity(), binding.container5);
    }

    @Override
    public void onResume() {
        super.onResume();
        collectRecordDao = DatabaseManager.getInstance(mContext).getCollectRecordDao();
        allRecord.setValue(collectRecordDao.getAll());
        // Redraws every row against the reloaded records so collect states match the database.
        horizontalAdapter.notifyDataSetChanged();
        CoreManager.getInstance().showForPlacement(getActivity(), Placement.HOME);
    }

    @Override
    public void bindEvent() {
        // 每日必读文章栏目点击事件
        binding.cellDaily.setOnClickListener(v -> toListPage(ArticleType.DAILY));

        // 系列文章栏目点击事件
        binding.cellLatest.setOnClickListener(v -> toListPage(ArticleType.LATEST));

        // 文章卡片点击事件
        verticalAdapter.setOnItemClickLitener((view, position, obj) -> { // 跳转到对应的文章详情页面
            // position indexes the same list the adapter was built with, so it maps back to the
            // tapped article.
            Article article = dailyArticleList.get(position);
            toDetailPage(article);
        });

        horizontalAdapter.setOnItemClickLitener((view, position, obj) -> {
            // Same lookup for the latest section, using latestArticleList.
            Article article = latestArticleList.get(position);
            toDetailPage(article);
        });
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void cancelCollect(Article article) {
        List<CollectRecord> records = allRecord.getValue();

        CollectRecord target = null;
        // Takes the first record whose articleId equals the article's id.
        for (CollectRecord record : records) {
            if (record.articleId.equals(article.id)) {
                target = record;
                break;
            }
        }

        collectRecordDao.delete(target);
        records.remove(target);
        // Re-sets the same mutated list instance so LiveData observers are notified of the change.
        allRecord.setValue(records);
    }

    @Override
    public void confirmCollect(Article article) {
        List<CollectRecord> records = allRecord.getValue();
        CollectRecord record = new CollectRecord(article.id);

        // Written to the database first, then appended to the in-memory list so both stay in step.
        collectRecordDao.insert(record);
        records.add(record);
        allRecord.setValue(records);
    }
}
