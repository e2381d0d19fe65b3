/*
 * Shows FAQ questions fetched from the server for the current machine type, and each question
 * expands to reveal its answer rows. onCreate connects the RecyclerView to an
 * ExpandQuestionAdapter backed by questionList, then requests the list using the machine's name.
 * On success the list is refilled, titles are numbered, and each question's detail list becomes
 * its sub-items, which the adapter's expand and collapse insert or remove. A progress indicator
 * shows during the request and is dismissed in onComplete, while errors show a connection toast.
 */
package com.landarix.phomemo.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.api.ApiClient;
import com.landarix.phomemo.data.entity.FAQuestion;
import com.landarix.phomemo.ui.BaseActivity;
import com.landarix.phomemo.utils.MachineUtil;
import com.landarix.phomemo.utils.ProgressUtils;
import com.landarix.phomemo.utils.StatusBarUtils;
import com.landarix.phomemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题界面
 */

public class FAQActivity extends BaseActivity {

    /**
     * Backing data for the adapter. It is changed in place (clear plus addAll) and never replaced,
     * then notifyDataSetChanged is called.
     */
    private List<MultiItemEntity> questionList = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FAQActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        StatusBarUtils.immersiveStatusBar(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_question);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ExpandQuestionAdapter adapter = new ExpandQuestionAdapter(questionList);
        recyclerView.setAdapter(adapter);
        // The machine type falls back to 2 when no preference is stored. It is turned into a name,
        // and that name is what the FAQ request sends.
        int machineType = App.instance.getPreferences().getInt("MACHINE", 2);
        String name = MachineUtil.getMachineName(this,machineType);
        ProgressUtils.INSTANCE.show(this);
        ApiClient.INSTANCE.doRequest(this, ApiClient.INSTANCE.getApiService().getFAQList(name),
                new ApiClient.RequestCallBack<ArrayList<FAQuestion>>(this) {
                    @Override
                    public void onSuccess(ArrayList<FAQuestion> questions) {
                        // A null or empty response leaves both the list and the adapter as they
                        // were.
                        if (questions != null && !questions.isEmpty()) {
                            questionList.clear();
                            questionList.addAll(questions);
                            for (int i = 0; i < questionList.size(); i++) {
                                MultiItemEntity item = questionList.get(i);
                                if (item instanceof FAQuestion) {
                                    FAQuestion question = (FAQuestion) item;
                                    // Numbers titles from 1: the third question titled "Paper jam"
                                    // becomes "3.Paper jam", because i + 1 is added as an int
                                    // before "." is appended. The title is rewritten in place, so
                                    // it must not run twice on the same objects.
                                    question.setTitle(i + 1 + "." + question.getTitle());
                                    // These sub-items are the answer rows that expand(position)
                                    // inserts below the question.
                                    question.setSubItems(question.getDetailList());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(getString(R.string.Key_FailToConnect));
                    }

                    @Override
                    public void onComplete() {
                        ProgressUtils.INSTANCE.dismiss();
                    }
                });
    }

    /**
     * Binds question entities to item_question and answer entities to item_answer, choosing by
     * view type. Only question rows react to taps.
     */
    public class ExpandQuestionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public static final int TYPE_QUESTION = 1;
        public static final int TYPE_ANSWER = 2;

        private ExpandQuestionAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(TYPE_QUESTION, R.layout.item_question);
            addItemType(TYPE_ANSWER, R.layout.item_answer);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case TYPE_QUESTION:
                    FAQuestion question = (FAQuestion) item;
                    TextView tvQuestion = (TextView) helper.getView(R.id.tv_question);
                    tvQuestion.setText(question.getTitle());
                    // The right-hand arrow reflects the current expansion state, and rebinding
                    // after expand or collapse flips it.
                    tvQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, question
                            .isExpanded() ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down, 0);
                    helper.itemView.setOnClickListener(v -> {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing earlier questions shifts the later rows.
                        int position = helper.getAdapterPosition();
                        if (question.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    });
                    break;
                case TYPE_ANSWER:
                    FAQuestion.AnswerDetail answer = (FAQuestion.AnswerDetail) item;
                    helper.setText(R.id.tv_answer, answer.getDetailContent());
                    break;
                default:
                    break;
            }
        }
    }

}
