/*
 * Connects PadHomeFragment to its inflated layout in one pass. The constructor fills fifty view
 * fields on the fragment. For twenty of them it also keeps the view in a local slot and attaches a
 * listener that forwards to the fragment's single onClickView. unbind reverses exactly that set:
 * it nulls every field and detaches every listener, so the two methods must be edited together.
 * The constructor runs once per inflated view tree on the UI thread, and unbind may run at most
 * once.
 */
package com.daltator.study.treasure.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

/**
 * Binds the home fragment's views and routes its launcher, switch and customized-study buttons to
 * onClickView through debounced listeners.
 */
public class PadHomeFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; null here means unbind has already run.
     */
    private PadHomeFragment target;
    /**
     * One slot per clickable view, kept only so unbind can detach its listener. The order of these
     * fields, the constructor's bindings and unbind's detach calls all differ, so match them by
     * name, not position.
     */
    private View ivOptionWrongQusView;
    private View icOptionSchoolWrongView;
    private View icOptionMangoWrongView;
    private View ivOptionSettingView;
    private View ivOptionPersonalView;
    private View ivOptionParadiseView;
    private View icOptionCinemaView;
    private View ivOptionRankingView;
    private View ivOptionSignView;
    private View ivOptionToolsView;
    private View ivOrganizationEntryView;
    private View icOptionMyDressUpView;
    private View rlMsgViewView;
    private View icOptionMangoCoinView;
    private View icOptionGrowTrailView;
    private View rlSwitchView;
    private View icOptionSubscribeToOneView;
    private View ivWrongReviewView;
    private View ivCustomizeRefreshView;
    /**
     * Last of the twenty click slots. unbind calls setOnClickListener on every slot without a null
     * check, so each one must be assigned in the constructor.
     */
    private View ivCustomizeTimetableView;

    @UiThread
    public PadHomeFragment_ViewBinding(final PadHomeFragment target, View source) {
        // Every listener below captures target through the final parameter, not through this
        // field. Clicks therefore keep reaching the fragment until unbind detaches them.
        this.target = target;

        // Reused for every clickable view. Each block finds the view, casts it into the fragment
        // field, stores it in its slot and attaches the listener before view is reassigned.
        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
        // from source. Every id bound here must therefore exist in the layout passed in; none of
        // these bindings is optional.
        target.mClOptionView = Utils.findRequiredViewAsType(source, R.id.cl_option_view,
                "field 'mClOptionView'", ConstraintLayout.class);
        // The description names both the field and the method, so the exception for a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.rl_switch,
                "field 'mRlSwitch' and method 'onClickView'");
        // castView throws if the found view is not a RelativeLayout. Lookup and cast are separate
        // calls because the same untyped view also goes into the slot and gets the listener.
        target.mRlSwitch = Utils.castView(view, R.id.rl_switch,
                "field 'mRlSwitch'", RelativeLayout.class);
        rlSwitchView = view;
        // All twenty listeners call the same onClickView with the clicked view, so the fragment
        // tells them apart by the view's id. A button added here also needs handling for its id
        // there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // DebouncingOnClickListener drops any click that arrives before the re-enable it
                // posts to the main thread has run. This holds across all its instances, so two
                // buttons tapped in the same frame yield only the first call.
                target.onClickView(clickedView);
            }
        });
        // Plain lookups like this carry no listener, so unbind only has to null the field.
        target.mRlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view,
                "field 'mRlTopView'", RelativeLayout.class);
        target.mTvSwitchThumb = Utils.findRequiredViewAsType(source, R.id.tv_switch_thumb,
                "field 'mTvSwitchThumb'", TextView.class);
        target.mIvMail = Utils.findRequiredViewAsType(source, R.id.iv_mail,
                "field 'mIvMail'", ImageView.class);
        target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num,
                "field 'mTvMsgNum'", TextView.class);
        // The message entry is the RelativeLayout wrapper, not the mail icon, so onClickView
        // receives the wrapper's id.
        view = Utils.findRequiredView(source, R.id.rl_msg_view,
                "field 'mRlMsgView' and method 'onClickView'");
        target.mRlMsgView = Utils.castView(view, R.id.rl_msg_view,
                "field 'mRlMsgView'", RelativeLayout.class);
        rlMsgViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // mRvBook gets no adapter here; the fragment must set one before any items appear.
        target.mRvBook = Utils.findRequiredViewAsType(source, R.id.rv_book,
                "field 'mRvBook'", RecyclerView.class);
        // The ic_option_ views are bound as ImageView just like the iv_option_ ones. Only the id
        // and the cast type matter to the lookup, not the prefix.
        view = Utils.findRequiredView(source, R.id.ic_option_cinema,
                "field 'mIcOptionCinema' and method 'onClickView'");
        target.mIcOptionCinema = Utils.castView(view, R.id.ic_option_cinema,
                "field 'mIcOptionCinema'", ImageView.class);
        icOptionCinemaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_option_school_wrong,
                "field 'mIcOptionSchoolWrong' and method 'onClickView'");
        target.mIcOptionSchoolWrong = Utils.castView(view, R.id.ic_option_school_wrong,
                "field 'mIcOptionSchoolWrong'", ImageView.class);
        icOptionSchoolWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The school and mango wrong-question icons get separate fields and slots but share a
        // handler, so onClickView alone decides how they differ.
        view = Utils.findRequiredView(source, R.id.ic_option_mango_wrong,
                "field 'mIcOptionMangoWrong' and method 'onClickView'");
        target.mIcOptionMangoWrong = Utils.castView(view, R.id.ic_option_mango_wrong,
                "field 'mIcOptionMangoWrong'", ImageView.class);
        icOptionMangoWrongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Field and id differ here: the id ends in _up but the field is mIcOptionMyDress, so
        // searching by either name alone finds only half the uses.
        view = Utils.findRequiredView(source, R.id.ic_option_my_dress_up,
                "field 'mIcOptionMyDress' and method 'onClickView'");
        target.mIcOptionMyDress = Utils.castView(view, R.id.ic_option_my_dress_up,
                "field 'mIcOptionMyDress'", ImageView.class);
        icOptionMyDressUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_option_mango_coin,
                "field 'mIcOptionMangoCoin' and method 'onClickView'");
        target.mIcOptionMangoCoin = Utils.castView(view, R.id.ic_option_mango_coin,
                "field 'mIcOptionMangoCoin'", ImageView.class);
        icOptionMangoCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_option_grow_trail,
                "field 'mIcOptionGrowTrail' and method 'onClickView'");
        target.mIcOptionGrowTrail = Utils.castView(view, R.id.ic_option_grow_trail,
                "field 'mIcOptionGrowTrail'", ImageView.class);
        icOptionGrowTrailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_option_subscribe_to_one,
                "field 'mIcOptionSubscribeToOne' and method 'onClickView'");
        target.mIcOptionSubscribeToOne = Utils.castView(view, R.id.ic_option_subscribe_to_one,
                "field 'mIcOptionSubscribeToOne'", ImageView.class);
        icOptionSubscribeToOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // Setting and personal begin the second run of iv_option_ buttons. Each block is
        // independent, so reordering blocks only changes lookup order.
        view = Utils.findRequiredView(source, R.id.iv_option_setting,
                "field 'mIvOptionSetting' and method 'onClickView'");
        target.mIvOptionSetting = Utils.castView(view, R.id.iv_option_setting,
                "field 'mIvOptionSetting'", ImageView.class);
        ivOptionSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_option_personal,
                "field 'mIvOptionPersonal' and method 'onClickView'");
        target.mIvOptionPersonal = Utils.castView(view, R.id.iv_option_personal,
                "field 'mIvOptionPersonal'", ImageView.class);
        ivOptionPersonalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The paradise and tools buttons are each followed by a LinearLayout bound without a
        // listener (ll_option_paradise_open, ll_option_tools_open). Through this binding, only the
        // icons are clickable.
        view = Utils.findRequiredView(source, R.id.iv_option_paradise,
                "field 'mIvOptionParadise' and method 'onClickView'");
        target.mIvOptionParadise = Utils.castView(view, R.id.iv_option_paradise,
                "field 'mIvOptionParadise'", ImageView.class);
        ivOptionParadiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mLlOptionParadiseOpen = Utils.findRequiredViewAsType(source, R.id.ll_option_paradise_open,
                "field 'mLlOptionParadiseOpen'", LinearLayout.class);
        // The button uses the short form WrongQus while its panel below uses WrongQuestion; both
        // spellings must stay in step with the layout ids.
        view = Utils.findRequiredView(source, R.id.iv_option_wrong_qus,
                "field 'mIvOptionWrongQus' and method 'onClickView'");
        target.mIvOptionWrongQus = Utils.castView(view, R.id.iv_option_wrong_qus,
                "field 'mIvOptionWrongQus'", ImageView.class);
        ivOptionWrongQusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mLlOptionWrongQuestion = Utils.findRequiredViewAsType(source, R.id.ll_option_wrong_question,
                "field 'mLlOptionWrongQuestion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_option_tools,
                "field 'mIvOptionTools' and method 'onClickView'");
        target.mIvOptionTools = Utils.castView(view, R.id.iv_option_tools,
                "field 'mIvOptionTools'", ImageView.class);
        ivOptionToolsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mLlOptionToolsOpen = Utils.findRequiredViewAsType(source, R.id.ll_option_tools_open,
                "field 'mLlOptionToolsOpen'", LinearLayout.class);
        // Each findRequiredView and castView pair repeats the same id. A changed id must therefore
        // be edited in both calls and in their description strings.
        view = Utils.findRequiredView(source, R.id.iv_option_ranking,
                "field 'mIvOptionRanking' and method 'onClickView'");
        target.mIvOptionRanking = Utils.castView(view, R.id.iv_option_ranking,
                "field 'mIvOptionRanking'", ImageView.class);
        ivOptionRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_option_sign,
                "field 'mIvOptionSign' and method 'onClickView'");
        target.mIvOptionSign = Utils.castView(view, R.id.iv_option_sign,
                "field 'mIvOptionSign'", ImageView.class);
        ivOptionSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // iv_organization_entry and iv_wrong_review sit outside the iv_option_ group but are
        // routed to onClickView the same way.
        view = Utils.findRequiredView(source, R.id.iv_organization_entry,
                "field 'mIvOrganizationEntry' and method 'onClickView'");
        target.mIvOrganizationEntry = Utils.castView(view, R.id.iv_organization_entry,
                "field 'mIvOrganizationEntry'", ImageView.class);
        ivOrganizationEntryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wrong_review,
                "field 'mIvWrongReview' and method 'onClickView'");
        target.mIvWrongReview = Utils.castView(view, R.id.iv_wrong_review,
                "field 'mIvWrongReview'", ImageView.class);
        ivWrongReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        // The study text views from here down are display-only, filled by the fragment, and none
        // has a listener.
        target.mTvStudyExp = Utils.findRequiredViewAsType(source, R.id.tv_study_exp,
                "field 'mTvStudyExp'", TextView.class);
        target.mTvStudyCoin = Utils.findRequiredViewAsType(source, R.id.tv_study_coin,
                "field 'mTvStudyCoin'", TextView.class);
        target.mTvStudySubject = Utils.findRequiredViewAsType(source, R.id.tv_study_subject,
                "field 'mTvStudySubject'", TextView.class);
        target.mTvStudyCourse = Utils.findRequiredViewAsType(source, R.id.tv_study_course,
                "field 'mTvStudyCourse'", TextView.class);
        target.mTvStudyNextCourse = Utils.findRequiredViewAsType(source, R.id.tv_study_next_course,
                "field 'mTvStudyNextCourse'", TextView.class);
        target.mClStudyMode = Utils.findRequiredViewAsType(source, R.id.cl_study_mode,
                "field 'mClStudyMode'", ConstraintLayout.class);
        target.mTvStatusTag = Utils.findRequiredViewAsType(source, R.id.tv_status_tag,
                "field 'mTvStatusTag'", TextView.class);
        // Refresh and timetable are the only clickable views in the customized-study block. The
        // surrounding layouts and images are bound so the fragment can update them, not so they
        // can be tapped.
        view = Utils.findRequiredView(source, R.id.iv_customize_refresh,
                "field 'mIvCustomizeRefresh' and method 'onClickView'");
        target.mIvCustomizeRefresh = Utils.castView(view, R.id.iv_customize_refresh,
                "field 'mIvCustomizeRefresh'", ImageView.class);
        ivCustomizeRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mRlCustomizeStudy = Utils.findRequiredViewAsType(source, R.id.rl_customize_study,
                "field 'mRlCustomizeStudy'", RelativeLayout.class);
        target.mIvCustomizeLeft = Utils.findRequiredViewAsType(source, R.id.iv_customize_left,
                "field 'mIvCustomizeLeft'", ImageView.class);
        target.mIvCustomizeRight = Utils.findRequiredViewAsType(source, R.id.iv_customize_right,
                "field 'mIvCustomizeRight'", ImageView.class);
        target.mTvWrongNextCourse = Utils.findRequiredViewAsType(source, R.id.tv_wrong_next_course,
                "field 'mTvWrongNextCourse'", TextView.class);
        // Like refresh, timetable is found first as a plain View and then cast, because the
        // untyped reference is what goes into the click slot.
        view = Utils.findRequiredView(source, R.id.iv_customize_timetable,
                "field 'mIvCustomizeTimetable' and method 'onClickView'");
        target.mIvCustomizeTimetable = Utils.castView(view, R.id.iv_customize_timetable,
                "field 'mIvCustomizeTimetable'", ImageView.class);
        ivCustomizeTimetableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
        target.mTvWrongNextSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_wrong_next_surplus_time,
                "field 'mTvWrongNextSurplusTime'", TextView.class);
        target.mTvWrongNextTime = Utils.findRequiredViewAsType(source, R.id.tv_wrong_next_time,
                "field 'mTvWrongNextTime'", TextView.class);
        // ll_customize_free_study and ll_customize_task_study are bound as LinearLayout. Changing
        // either to another layout type in XML makes the cast throw at bind time, not at first
        // use.
        target.mLlCustomizeFreeStudy = Utils.findRequiredViewAsType(source, R.id.ll_customize_free_study,
                "field 'mLlCustomizeFreeStudy'", LinearLayout.class);
        target.mTvStudyTimeQuantum = Utils.findRequiredViewAsType(source, R.id.tv_study_time_quantum,
                "field 'mTvStudyTimeQuantum'", TextView.class);
        target.mLlSubjectTime = Utils.findRequiredViewAsType(source, R.id.ll_subject_time,
                "field 'mLlSubjectTime'", LinearLayout.class);
        target.mTvVideoStart = Utils.findRequiredViewAsType(source, R.id.tv_video_start,
                "field 'mTvVideoStart'", TextView.class);
        target.mTvStudyStart = Utils.findRequiredViewAsType(source, R.id.tv_study_start,
                "field 'mTvStudyStart'", TextView.class);
        target.mLlCustomizeTaskStudy = Utils.findRequiredViewAsType(source, R.id.ll_customize_task_study,
                "field 'mLlCustomizeTaskStudy'", LinearLayout.class);
        // The last two lookups are plain, so no listener is left pending. A new clickable view
        // needs a slot field, a block in this constructor and a detach in unbind.
        target.mIvCustomizeBg = Utils.findRequiredViewAsType(source, R.id.iv_customize_bg,
                "field 'mIvCustomizeBg'", ImageView.class);
        target.mIvCustomizeWait = Utils.findRequiredViewAsType(source, R.id.iv_customize_wait,
                "field 'mIvCustomizeWait'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PadHomeFragment target = this.target;
        // A second unbind throws rather than passing silently. The first call has already nulled
        // target and every click slot, and calling setOnClickListener on a null slot would fail
        // anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call even if a step
        // below fails midway.
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view tree, so the tree
        // can be collected even if the fragment outlives it. Any later use of a field sees null.
        target.mClOptionView = null;
        target.mRlSwitch = null;
        target.mRlTopView = null;
        target.mTvSwitchThumb = null;
        target.mIvMail = null;
        target.mTvMsgNum = null;
        target.mRlMsgView = null;
        target.mRvBook = null;
        target.mIcOptionCinema = null;
        target.mIcOptionSchoolWrong = null;
        target.mIcOptionMangoWrong = null;
        target.mIcOptionMyDress = null;
        target.mIcOptionMangoCoin = null;
        target.mIcOptionGrowTrail = null;
        target.mIcOptionSubscribeToOne = null;
        target.mIvOptionSetting = null;
        target.mIvOptionPersonal = null;
        target.mIvOptionParadise = null;
        target.mLlOptionParadiseOpen = null;
        target.mIvOptionWrongQus = null;
        target.mLlOptionWrongQuestion = null;
        target.mIvOptionTools = null;
        target.mLlOptionToolsOpen = null;
        target.mIvOptionRanking = null;
        target.mIvOptionSign = null;
        target.mIvOrganizationEntry = null;
        target.mIvWrongReview = null;
        target.mTvStudyExp = null;
        target.mTvStudyCoin = null;
        target.mTvStudySubject = null;
        target.mTvStudyCourse = null;
        target.mTvStudyNextCourse = null;
        target.mClStudyMode = null;
        target.mTvStatusTag = null;
        target.mIvCustomizeRefresh = null;
        target.mRlCustomizeStudy = null;
        target.mIvCustomizeLeft = null;
        target.mIvCustomizeRight = null;
        target.mTvWrongNextCourse = null;
        target.mIvCustomizeTimetable = null;
        target.mTvWrongNextSurplusTime = null;
        target.mTvWrongNextTime = null;
        target.mLlCustomizeFreeStudy = null;
        target.mTvStudyTimeQuantum = null;
        target.mLlSubjectTime = null;
        target.mTvVideoStart = null;
        target.mTvStudyStart = null;
        target.mLlCustomizeTaskStudy = null;
        target.mIvCustomizeBg = null;
        // All fifty fields set in the constructor are cleared here. A field bound there but missed
        // here keeps its view reachable after unbind.
        target.mIvCustomizeWait = null;

        // Each listener is an anonymous class that captures target. Detaching it removes the view
        // tree's path back to the fragment, and nulling the slot means this binding holds no views
        // either.
        ivOptionWrongQusView.setOnClickListener(null);
        ivOptionWrongQusView = null;
        icOptionSchoolWrongView.setOnClickListener(null);
        icOptionSchoolWrongView = null;
        icOptionMangoWrongView.setOnClickListener(null);
        icOptionMangoWrongView = null;
        ivOptionSettingView.setOnClickListener(null);
        ivOptionSettingView = null;
        ivOptionPersonalView.setOnClickListener(null);
        ivOptionPersonalView = null;
        ivOptionParadiseView.setOnClickListener(null);
        ivOptionParadiseView = null;
        icOptionCinemaView.setOnClickListener(null);
        icOptionCinemaView = null;
        ivOptionRankingView.setOnClickListener(null);
        ivOptionRankingView = null;
        ivOptionSignView.setOnClickListener(null);
        ivOptionSignView = null;
        ivOptionToolsView.setOnClickListener(null);
        ivOptionToolsView = null;
        ivOrganizationEntryView.setOnClickListener(null);
        ivOrganizationEntryView = null;
        icOptionMyDressUpView.setOnClickListener(null);
        icOptionMyDressUpView = null;
        rlMsgViewView.setOnClickListener(null);
        rlMsgViewView = null;
        icOptionMangoCoinView.setOnClickListener(null);
        icOptionMangoCoinView = null;
        icOptionGrowTrailView.setOnClickListener(null);
        icOptionGrowTrailView = null;
        // rlSwitchView and rlMsgViewView are detached partway through the list. Order has no
        // effect, but each of the twenty slots must appear exactly once.
        rlSwitchView.setOnClickListener(null);
        rlSwitchView = null;
        icOptionSubscribeToOneView.setOnClickListener(null);
        icOptionSubscribeToOneView = null;
        ivWrongReviewView.setOnClickListener(null);
        ivWrongReviewView = null;
        ivCustomizeRefreshView.setOnClickListener(null);
        ivCustomizeRefreshView = null;
        ivCustomizeTimetableView.setOnClickListener(null);
        // Last slot; after this the binding holds neither target nor any view.
        ivCustomizeTimetableView = null;
    }
}
