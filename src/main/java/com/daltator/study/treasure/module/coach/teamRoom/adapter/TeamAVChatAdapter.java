/*
 * Fills one list row per call participant with avatar, name and a voice icon, plus either a live
 * video surface or a status text chosen by item.getState(). BaseQuickAdapter calls convert for
 * each row it binds. For state 1 the row's AVChatSurfaceViewRenderer is attached to the
 * AVChatManager session: as the local preview when the account equals myId, or as that account's
 * remote video otherwise. The renderer's view tag records which account it last showed, so a
 * recycled row can release the old binding before it shows someone else. Set teacherId and myId
 * before rows bind; while unset they read as empty strings.
 */
package com.daltator.study.treasure.module.coach.teamRoom.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.coach.TeamAVChatBean;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamAVChatAdapter extends BaseQuickAdapter<TeamAVChatBean, BaseViewHolder> {

    private String teacherId;
    private String myId;

    //键是视频通道接收者的account，值是绑定该接收者的视频通道
    private Map<String, AVChatSurfaceViewRenderer> renderers = new HashMap<>();

    public TeamAVChatAdapter(@Nullable List<TeamAVChatBean> data) {
        super(R.layout.item_team_av_chat, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TeamAVChatBean item) {
        // account must be non-null for state 1, where equals is called on it.
        String account = item.getAccount();
        ImageView portrait = helper.getView(R.id.iv_portrait);

        final AVChatSurfaceViewRenderer surfaceViewRenderer = helper.getView(R.id.svr_video);
        // A later bind of the same account replaces the earlier renderer in the map.
        renderers.put(account, surfaceViewRenderer);

        // The placeholder shows while the image loads or when it can't be loaded.
        Glide.with(mContext)
            .load(item.getHeadImageUrl())
            .placeholder(R.drawable.ic_head_placeholder)
            .into(portrait);

        helper.setText(R.id.tv_name, item.getName());

        //当用户视频会话进行时，不同用户类型对应不同的显示界面
        switch (item.getState()) {
            //还在等待上课中
            case 0:
                helper.setVisible(R.id.svr_video, false);
                helper.setImageResource(R.id.iv_voice_status, R.drawable.ic_video_status_mute);
                helper.setVisible(R.id.tv_video_status, true);
                helper.setText(R.id.tv_video_status, mContext.getString(R.string.str_waiting_in_team));
                helper.setVisible(R.id.view_talking, false);

                break;
            //在视频会话中
            case 1:
                helper.setVisible(R.id.svr_video, true);
                // The teacher's row shows the voice icon whatever isMute says; only other
                // participants show mute.
                if (account.equals(getTeacherId())) {
                    //主讲老师
                    helper.setImageResource(R.id.iv_voice_status, R.drawable.ic_video_status_voice);
                } else {
                    helper.setImageResource(R.id.iv_voice_status, item.isMute() ?
                        R.drawable.ic_video_status_mute : R.drawable.ic_video_status_voice);
                }
                helper.setVisible(R.id.tv_video_status, false);
                // The talking highlight follows item.isTalking, so it must be refreshed by
                // rebinding the row.
                helper.setVisible(R.id.view_talking, item.isTalking());

                // Rows are recycled, so the tag may name a participant from an earlier bind. For
                // example, a row that showed account A and is rebound for B releases the renderer
                // and retags it B. The setup below then runs for B if the renderer reports it is
                // not attached.
                String surfaceUser = (String) surfaceViewRenderer.getTag();
                if (StringUtil.isEmpty(surfaceUser)) {
                    surfaceViewRenderer.setTag(account);
                } else {
                    if (surfaceUser.equals(account)) {
                        //刷新surfaceViewRenderer的布局
                        surfaceViewRenderer.refreshLayout();
                    } else {
                        //解绑定
                        surfaceViewRenderer.release();
                        surfaceViewRenderer.setTag(account);
                    }
                }

                // Only the user's own row gets the local camera preview; every other account in
                // state 1 is set up as remote video.
                if (account.equals(getMyId())) {
                    //设置本地预览画面
                    if(!surfaceViewRenderer.isAttachedToSession()) {
                        AVChatManager.getInstance().setupLocalVideoRender(
                            surfaceViewRenderer, false, 0);
                        // Preview starts after the local render is set up, so frames have a
                        // surface to go to.
                        AVChatManager.getInstance().startVideoPreview();
                    }
                } else {
                    //设置远端用户画面
                    if (!surfaceViewRenderer.isAttachedToSession()) {
                        AVChatManager.getInstance().setupRemoteVideoRender(account, surfaceViewRenderer, false, 0);
                    }
                }
                break;
            //2未接听，3不在房间内
            case 2:
            // States 2 and 3 share one layout and differ only in the status text. Any other state
            // value matches no case, so the row keeps whatever a previous bind left on it.
            case 3:
                helper.setVisible(R.id.svr_video, false);
                helper.setImageResource(R.id.iv_voice_status, R.drawable.ic_video_status_mute);
                helper.setVisible(R.id.tv_video_status, true);
                helper.setText(R.id.tv_video_status, item.getState() == 3 ?
                    R.string.str_out_of_team : R.string.av_chat_no_pickup_call);
                helper.setVisible(R.id.view_talking, false);
                break;
        }
    }

    /**
     * Returns an empty string rather than null so convert can compare the account with equals.
     */
    public String getTeacherId() {
        return this.teacherId == null ? "" : this.teacherId;
    }

    /**
     * Rows already bound keep their old voice icon until they are bound again.
     */
    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getMyId() {
        return this.myId == null ? "" : this.myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }
}
