/*
 * Shows one article passed in the intent and records the visit in a read history. The history is
 * kept as Gson JSON in shared preferences. onCreate reads the article before the history update,
 * because that update needs the article's id.
 */
package com.prilania.editor.ui.mime.article;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.editor.databinding.ActivityArticleDetailBinding;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.Bean_History;
import com.wpfyd.booksyyd.R;

/** Shows the article in extra EXTRA_ARTICLE and puts it first in the history. */
public class ArticleDetailActivity extends BaseActivity<ActivityArticleDetailBinding, BasePresenter> {
    private Article article;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        article = (Article) getIntent().getSerializableExtra("EXTRA_ARTICLE");
        setDataBindingLayout(R.layout.activity_article_detail);
        addToHistory();
    }

    @Override
    public void initView() {
        // Glide loads the cover asynchronously and shows the placeholder until the image arrives.
        Glide.with(this).load(article.imageUrl).centerCrop().placeholder(R.mipmap.image_load_placeholder).into(binding.cover);
        binding.title.setText(article.title);
        binding.content.setText(article.content);
    }

    // 历史记录: the same article once, newest first
    private void addToHistory() {
        SharedPreferences preferences = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The default JSON yields an empty list on first use, so the list is not null for the
        // edits below.
        Bean_History history = gson.fromJson(preferences.getString("data2", "{\"list\":[]}"), Bean_History.class);
        // Dropping any earlier entry with the same id moves a reread article to the top instead of
        // listing it twice: a history of B, A, C followed by opening A gives A, B, C.
        history.getList().removeIf(read -> read.id.equals(article.id));
        history.getList().add(0, article);
        preferences.edit().putString("data2", gson.toJson(history)).apply();
    }
}
