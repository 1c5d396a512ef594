/*
 * Binds articles with a cover, a title, a whitespace-free excerpt and a star toggle for
 * collecting. The star state comes from the shared list of collect records. A tap remembers the
 * row, then asks the listener to collect or uncollect the article. When the record list later
 * changes, the constructor's observer refreshes just that remembered row.
 */
package com.prilania.editor.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;
import com.prilania.editor.entitys.Article;
import com.prilania.editor.entitys.CollectListener;
import com.prilania.editor.entitys.CollectRecord;
import com.wpfyd.booksyyd.R;

import java.util.List;
import java.util.stream.Collectors;

public class HorizontalArticleAdapter extends BaseRecylerAdapter<Article> {
    private Context context;
    /**
     * -1 means no star has been tapped yet, so record updates before any tap refresh nothing.
     */
    private int curIndex = -1;
    private final CollectListener listener;
    private final MutableLiveData<List<CollectRecord>> recordList;

    public HorizontalArticleAdapter(Context context, List<Article> datas, MutableLiveData<List<CollectRecord>> recordList, int layoutId, CollectListener listener) {
        super(context, datas, layoutId);
        this.context = context;
        this.listener = listener;
        this.recordList = recordList;
        // The context must be a LifecycleOwner for this cast.
        recordList.observe((LifecycleOwner) context, new Observer<List<CollectRecord>>() {
            @Override
            public void onChanged(List<CollectRecord> collectRecords) {
                // refresh only the item whose collect state was toggled
                if (curIndex >= 0) {
                    notifyItemChanged(curIndex);
                }
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Article article = mDatas.get(position);

        ImageView cover = holder.getView(R.id.cover);
        Glide.with(context).load(article.imageUrl).centerCrop().placeholder(R.mipmap.image_load_placeholder).into(cover);

        holder.setText(R.id.title, article.title);

        // \\s already covers newlines and tabs, so every whitespace character is removed and the
        // trim has nothing left to do; "a b\n c" becomes "abc". content must not be null.
        String content = article.content.replaceAll("\n|\t|\\s", "").trim();
        holder.setText(R.id.content, content);

        View emptyStar = holder.getView(R.id.empty_star);
        View fillStar = holder.getView(R.id.fill_star);
        if (isCollected(article)) {
            emptyStar.setVisibility(View.GONE);
            fillStar.setVisibility(View.VISIBLE);
        } else {
            emptyStar.setVisibility(View.VISIBLE);
            fillStar.setVisibility(View.GONE);
        }
        holder.getView(R.id.switch_collect).setOnClickListener(v -> {
            // Stored before calling the listener. The adapter never changes recordList itself; it
            // relies on whoever updates that list to trigger the refresh of this row.
            curIndex = position;
            if (isCollected(article)) {
                listener.cancelCollect(article);
            } else {
                listener.confirmCollect(article);
            }
        });
    }

    /**
     * Collects every record's articleId and checks, with equals, whether this article's id is
     * among them. Below API 24, or with no record list, it reports false. In that case the star
     * shows empty and a tap always calls confirmCollect.
     */
    public boolean isCollected(Article article) {
        if (recordList != null && recordList.getValue() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return recordList.getValue().stream().map(p -> p.articleId).collect(Collectors.toList()).contains(article.id);
        }
        return false;
    }
}
