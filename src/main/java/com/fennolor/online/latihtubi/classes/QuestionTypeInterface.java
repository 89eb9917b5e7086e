/*
 * Declares how a question type sets and reads answer strings and the user's selected position.
 */
package com.fennolor.online.latihtubi.classes;

public interface QuestionTypeInterface {

    public void setAnswers(String answerString);
    public void setUserAnswer(int position);

    public String get(String answer);
    public int getUserAnswer();
}
