// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.model.MessageHelper: reads the service's data out of a message's
// "weichat" JSON attribute and builds the rating messages. Layout used by this stand-in:
//   weichat.event {eventName, ...}                      a notification message
//   weichat.agent {nickname, avatar}                    the agent who sent it
//   weichat.ctrlArgs.evaluationDegree [{level, name, appraiseTag:[{name}]}]   a rating request
//   weichat.ctrlType "inviteEnquiry" / "enquiry"        a rating invitation / the visitor's rating
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.KefuStandIn;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageHelper {

    public static boolean isNotificationMessage(Message message) {
        JSONObject weichat = message.getJSONObjectAttribute("weichat");
        return weichat != null && weichat.has("event");
    }

    public static AgentInfo getAgentInfo(Message message) {
        JSONObject weichat = message.getJSONObjectAttribute("weichat");
        JSONObject agent = weichat == null ? null : weichat.optJSONObject("agent");
        if (agent == null) {
            return null;
        }
        return new AgentInfo(agent.optString("nickname", null), agent.optString("avatar", null));
    }

    /** A rating invitation (weichat.ctrlType "inviteEnquiry") from the same service, delivered into the conversation. */
    public static Message createInviteCommentMsg(Message message, String summary) {
        Message invite = KefuStandIn.newReceivedTextMessage(message.from(), summary);
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            weichat = weichat == null ? new JSONObject() : new JSONObject(weichat.toString());
            invite.setAttribute("weichat", weichat.put("ctrlType", "inviteEnquiry"));
        } catch (JSONException e) {
            // the attribute came from JSON, so it copies back
        }
        KefuStandIn.deliverMessage(invite);
        return invite;
    }

    /** The levels the rating request in message offers (empty when it offers none). */
    public static EvaluationInfo getEvalRequest(Message message) {
        EvaluationInfo info = new EvaluationInfo();
        JSONObject weichat = message == null ? null : message.getJSONObjectAttribute("weichat");
        JSONObject ctrlArgs = weichat == null ? null : weichat.optJSONObject("ctrlArgs");
        JSONArray degrees = ctrlArgs == null ? null : ctrlArgs.optJSONArray("evaluationDegree");
        if (degrees == null) {
            return info;
        }
        for (int i = 0; i < degrees.length(); i++) {
            JSONObject degree = degrees.optJSONObject(i);
            if (degree == null) {
                continue;
            }
            List<EvaluationInfo.TagInfo> tags = new ArrayList<>();
            JSONArray tagArray = degree.optJSONArray("appraiseTag");
            for (int j = 0; tagArray != null && j < tagArray.length(); j++) {
                JSONObject tag = tagArray.optJSONObject(j);
                if (tag != null) {
                    tags.add(new EvaluationInfo.TagInfo(tag.optString("name")));
                }
            }
            info.addDegree(new EvaluationInfo.Degree(degree.optInt("level"), degree.optString("name"), tags));
        }
        return info;
    }

    /** Sends the visitor's rating back to the service that asked for it. */
    public static void sendEvalMessage(Message message, String summary, EvaluationInfo.Degree degree,
                                       List<EvaluationInfo.TagInfo> tags, Callback callback) {
        Message rating = Message.createTxtSendMessage(summary, message.from());
        try {
            JSONArray tagNames = new JSONArray();
            if (tags != null) {
                for (EvaluationInfo.TagInfo tag : tags) {
                    tagNames.put(tag.getName());
                }
            }
            JSONObject ctrlArgs = new JSONObject()
                    .put("summary", summary)
                    .put("level", degree == null ? 0 : degree.getLevel())
                    .put("name", degree == null ? null : degree.getName())
                    .put("appraiseTag", tagNames);
            rating.setAttribute("weichat", new JSONObject().put("ctrlType", "enquiry").put("ctrlArgs", ctrlArgs));
        } catch (JSONException e) {
            callback.onError(-1, e.toString());
            return;
        }
        ChatClient.getInstance().chatManager().sendMessage(rating, callback);
    }
}
