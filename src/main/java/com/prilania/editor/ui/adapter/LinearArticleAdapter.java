/*
 * Binds each article to a row showing its cover, its title and its body with all whitespace
 * removed. The cover is loaded through Glide, center-cropped, with a placeholder shown while it
 * loads.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.Article;
import com.wpfyd.booksyyd.R;

import java.util.List;

public class LinearArticleAdapter extends BaseRecylerAdapter<Article> {
    private Context context;

    public LinearArticleAdapter(Context context, List<Article> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Article article = mDatas.get(position);

        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(article.imageUrl).centerCrop().placeholder(R.mipmap.image_load_placeholder).into(cover);

        holder.setText(R.id.title, article.title);

        // Strips every whitespace character, so "line one\n line two" shows as "lineonelinetwo". A
        // null content would throw here.
        String content = article.content.replaceAll("\n|\t|\\s", "").trim();
        holder.setText(R.id.content, content);
    }
}
