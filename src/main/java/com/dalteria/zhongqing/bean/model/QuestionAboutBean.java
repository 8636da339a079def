/*
 * Wraps a QuestionsBean that holds a list of QuestionBean items and a separate list of answered
 * entries kept as plain strings, not as QuestionBean objects.
 */
package com.dalteria.zhongqing.bean.model;

import java.util.List;

public class QuestionAboutBean {

    private QuestionsBean questions;

    public QuestionsBean getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private List<QuestionBean> question;
        private List<String> answered;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public List<String> getAnswered() {
            return answered;
        }
    }
}
