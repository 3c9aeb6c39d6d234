/*
 * Shows the user's work and education experience lists for editing and keeps them in step with
 * edits made on other screens. The user detail comes from the hosting EditMyInfoActivity in
 * onCreate, and its two experience lists feed two adapters built in onViewCreated. Tapping an
 * entry or an add button opens an edit screen. The outcome of that edit arrives back as an
 * EditExperienceEvent on the event bus, and onEvent routes it by type and action to a handler that
 * changes the matching list and refreshes its adapter. The fragment stays registered on the bus
 * only while its view exists.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.eventbus.EditExperienceEvent;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.FullyShowLinearLayoutManager;
import com.norverio.xiangkes.main.OnTabSelectedListener;

public class EditExperienceInfoFragment extends MosbyFragment implements OnTabSelectedListener {


    @Bind(R.id.recycler_view_work_experience)
    RecyclerView mRecyclerViewWorkExperience;

    @Bind(R.id.recycler_view_education_experience)
    RecyclerView mRecyclerViewEduExperience;

    private UserDetail mUserInfo;
    private ExperienceAdapter mWorkExperienceAdapter;
    private ExperienceAdapter mEducationExperienceAdapter;

    public EditExperienceInfoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be EditMyInfoActivity, and any other host throws
        // ClassCastException here. mUserInfo must be set before onViewCreated, which reads its
        // lists.
        mUserInfo = ((EditMyInfoActivity) getBaseActivity()).getUserDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister call in onDestroyView, so a fragment whose view is rebuilt
        // registers again.
        EventBusManager.getEventBus().register(this);
        mRecyclerViewEduExperience.setLayoutManager(new FullyShowLinearLayoutManager(getContext()));
        // One divider decoration instance is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();

        mRecyclerViewEduExperience.addItemDecoration(dividerItemDecoration);

        mRecyclerViewWorkExperience.setLayoutManager(new FullyShowLinearLayoutManager(getContext()));
        mRecyclerViewWorkExperience.addItemDecoration(dividerItemDecoration);

        // The adapter is built from the list returned by mUserInfo, and the handlers below change
        // that same list and then call notifyDataSetChanged. The flag is true here and false for
        // the education adapter.
        mWorkExperienceAdapter = new ExperienceAdapter(getContext(), mUserInfo.getWorkExperiences(), true);
        mWorkExperienceAdapter.setOnExperienceItemClickListener(new ExperienceAdapter.OnExperienceItemClickListener() {
            @Override
            public void onExperienceItemClick(Experience experience) {
                Intent intent = new Intent();
                // An existing entry is passed under the key "exp"; the add buttons below start the
                // same screens without that extra.
                intent.putExtra("exp", experience);
                intent.setClass(getBaseActivity(), EditWorkExperienceActivity.class);
                startActivity(intent);
            }
        });
        mRecyclerViewWorkExperience.setAdapter(mWorkExperienceAdapter);

        mEducationExperienceAdapter = new ExperienceAdapter(getContext(), mUserInfo.getEducationExperiences(), false);
        mEducationExperienceAdapter.setOnExperienceItemClickListener(new ExperienceAdapter.OnExperienceItemClickListener() {
            @Override
            public void onExperienceItemClick(Experience experience) {
                Intent intent = new Intent();
                intent.putExtra("exp", experience);
                intent.setClass(getBaseActivity(), EditEduExperienceActivity.class);
                startActivity(intent);
            }
        });
        mRecyclerViewEduExperience.setAdapter(mEducationExperienceAdapter);
    }

    @Override
    public void onDestroyView() {
        EventBusManager.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_experience_info;
    }

    @OnClick(R.id.text_view_add_work_experience)
    public void addWorkExperience() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), EditWorkExperienceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.text_view_add_education_experience)
    public void addEducationExperience() {
        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), EditEduExperienceActivity.class);
        startActivity(intent);
    }

    /**
     * Only the WORK and EDUCATION types are handled, and an event of any other type has no effect.
     */
    public void onEvent(EditExperienceEvent editExperienceEvent) {
        switch (editExperienceEvent.getType()) {
            case WORK:
                handleWorkExperienceChange(editExperienceEvent);
                break;
            case EDUCATION:
                handleEduExperienceChange(editExperienceEvent);
                break;
        }
    }

    /**
     * ADD appends the event's experience to the education list. DELETE and MODIFY find the first
     * stored entry whose id equals the event's id and return as soon as that entry is handled; if
     * no entry matches, the list and the adapter stay unchanged. Each stored entry the loop
     * reaches must have a non-null id, because getId() is dereferenced.
     */
    private void handleEduExperienceChange(EditExperienceEvent editExperienceEvent) {
        switch (editExperienceEvent.getAction()) {
            case ADD:
                mUserInfo.getEducationExperiences().add(editExperienceEvent.getExperience());
                mEducationExperienceAdapter.notifyDataSetChanged();
                break;
            case DELETE:
                // Returning right after remove ends the for-each loop. Continuing it over the
                // changed list can throw ConcurrentModificationException on a list such as
                // ArrayList.
                for (Experience e : mUserInfo.getEducationExperiences()) {
                    if (e.getId().equals(editExperienceEvent.getExperience().getId())) {
                        mUserInfo.getEducationExperiences().remove(e);
                        mEducationExperienceAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case MODIFY:
                for (Experience e : mUserInfo.getEducationExperiences()) {
                    if (e.getId().equals(editExperienceEvent.getExperience().getId())) {
                        // Only position, location, start time and end time are copied onto the
                        // stored object in place, so the entry keeps its index in the list.
                        // Example: an event with id "7" and a new end time rewrites those four
                        // fields of the entry whose id is "7", and its other fields stay as they
                        // were.
                        e.setPosition(editExperienceEvent.getExperience().getPosition());
                        e.setLocation(editExperienceEvent.getExperience().getLocation());
                        e.setStartTime(editExperienceEvent.getExperience().getStartTime());
                        e.setEndTime(editExperienceEvent.getExperience().getEndTime());
                        mEducationExperienceAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Same flow as handleEduExperienceChange, applied to the work list and its adapter.
     */
    private void handleWorkExperienceChange(EditExperienceEvent editExperienceEvent) {
        switch (editExperienceEvent.getAction()) {
            case ADD:
                mUserInfo.getWorkExperiences().add(editExperienceEvent.getExperience());
                mWorkExperienceAdapter.notifyDataSetChanged();
                break;
            case DELETE:
                for (Experience e : mUserInfo.getWorkExperiences()) {
                    if (e.getId().equals(editExperienceEvent.getExperience().getId())) {
                        mUserInfo.getWorkExperiences().remove(e);
                        mWorkExperienceAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            case MODIFY:
                for (Experience e : mUserInfo.getWorkExperiences()) {
                    if (e.getId().equals(editExperienceEvent.getExperience().getId())) {
                        e.setPosition(editExperienceEvent.getExperience().getPosition());
                        e.setLocation(editExperienceEvent.getExperience().getLocation());
                        e.setStartTime(editExperienceEvent.getExperience().getStartTime());
                        e.setEndTime(editExperienceEvent.getExperience().getEndTime());
                        mWorkExperienceAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onTabSelected() {
    }
}
