/*
 * Picks one article list through a fixed order of checks, shows it vertically, and opens the
 * detail screen on a tap. The history flag is checked first, then the collected flag, and the type
 * extra is read only when neither flag is 1. History comes from shared preferences. Collected
 * articles are Room ids matched against the bundled JSON files.
 */
package com.prilania.editor.ui.mime.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.dao.DatabaseManager;
import com.prilania.editor.databinding.ActivityListBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.ArticleType;
import com.prilania.editor.entitys.Bean_History;
import com.prilania.editor.entitys.CollectRecord;
import com.prilania.editor.entitys.DataBean;
import com.prilania.editor.ui.adapter.LinearArticleAdapter;
import com.prilania.editor.utils.JSONUtil;
import com.wpfyd.booksyyd.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Articles of extra EXTRA_ARTICLE_TYPE, or with a DataBean flag the history or the collected ones. */
public class ArticleListActivity extends BaseActivity<ActivityListBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_list);
    }

    @Override
    public void initView() {
        List<Article> articles = new ArrayList<>();
        // The flags are static, so each keeps the value it was last set to; when both are 1,
        // history is shown.
        if (DataBean.history_flag == 1) {
            String json = getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getString("data2", "{\"list\":[]}");
            articles = new Gson().fromJson(json, Bean_History.class).getList();
        } else if (DataBean.shoucang_flag == 1) {
            // A set makes each id lookup quick while every article of every file is scanned.
            Set<String> collected = new HashSet<>();
            for (CollectRecord record : DatabaseManager.getInstance(this).getCollectRecordDao().getAll()) {
                collected.add(record.articleId);
            }
            // Results follow file order, DAILY then LATEST, and article order within each file,
            // not the order of collecting; a collected id found in no file is not shown.
            for (ArticleType each : ArticleType.values()) {
                for (Article article : JSONUtil.loadList(this, each.fileName, Article.class)) {
                    if (collected.contains(article.id)) {
                        articles.add(article);
                    }
                }
            }
        } else {
            // Only this branch reads the extra, so the extra must be present whenever neither flag
            // is set.
            ArticleType type = (ArticleType) getIntent().getSerializableExtra("EXTRA_ARTICLE_TYPE");
            articles = JSONUtil.loadList(this, type.fileName, Article.class);
        }
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        LinearArticleAdapter adapter = new LinearArticleAdapter(this, articles, R.layout.item_vertical_article);
        // The tapped article goes to the detail screen, which also adds it to the history.
        adapter.setOnItemClickLitener((view, position, article) ->
                startActivity(new Intent(this, ArticleDetailActivity.class).putExtra("EXTRA_ARTICLE", article)));
        binding.list.setAdapter(adapter);
    }
}
