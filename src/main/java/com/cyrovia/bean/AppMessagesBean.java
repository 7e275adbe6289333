/*
 * Server answer holding a page of app messages: a total count plus entries with title, content and
 * creation time. It has getters only, so its fields are filled by reflection-based JSON parsing.
 */
package com.cyrovia.bean;

import java.util.List;

public class AppMessagesBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private int totalCount;
        /**
         * The element type is the nested class named list, so List<list> holds message entries.
         */
        private List<list> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<list> getList() {
            return list;
        }

        public static class list {

            private String title;
            private String content;
            private long createTime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
