/*
 * Wraps a list of team members, each with an account id, nickname and avatar link. The list getter
 * can return null if nothing was set, while the member string getters return "" for null fields.
 */
package com.daltator.study.treasure.entity.coach;

import java.util.List;

public class TeamMemberBean {

    private List<MemberBean> members;

    /**
     * Returns the stored reference with no null check and no copy. Callers must handle null, and
     * changes made to the returned list show up here.
     */
    public List<MemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }

    public static class MemberBean {
        private String headImageUrl;
        private String nickName;
        private String accId;

        public String getAccId() {
            return accId == null ? "" : accId;
        }

        public String getHeadImageUrl() {
            return headImageUrl == null ? "" : headImageUrl;
        }

        public String getNickName() {
            return nickName == null ? "" : nickName;
        }

        public void setAccId(String accId) {
            this.accId = accId;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
