/*
 * Binds articles into a vertical list showing a cover, a title and a whitespace-stripped body. The
 * cover is loaded through Glide, center-cropped, with a placeholder while it loads.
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

public class VerticalArticleAdapter extends BaseRecylerAdapter<Article> {
    private Context context;

    public VerticalArticleAdapter(Context context, List<Article> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Article article = mDatas.get(position);

        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(article.imageUrl).centerCrop().placeholder(R.mipmap.image_load_placeholder).into(cover);

        holder.setText(R.id.title, article.title);

        // Every whitespace character is deleted, not just trimmed at the ends, so "a\tb c" shows
        // as "abc". content must not be null.
        String content = article.content.replaceAll("\n|\t|\\s", "").trim();
        holder.setText(R.id.content, content);
    }
}
