/*
 * Defines numeric codes 1 to 7 for the kinds of quiz, held in non-final static fields.
 */
package com.fennolor.online.latihtubi.classes;

public class QuizType {

    public static Integer EXERCISE = 1;
    public static Integer REVISION = 2;
    public static Integer EXAM     = 3;
    public static Integer QUIZ     = 4;
    public static Integer TEST     = 5;
    public static Integer SURVEY   = 6;
    public static Integer POLL     = 7;

}
