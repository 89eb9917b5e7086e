/*
 * Defines integer codes 1 to 14 for the kinds of quiz question. ReviseAdapter uses them as list
 * view types and builds helpers only for codes 1, 2, 4 and 5.
 */
package com.fennolor.online.latihtubi.classes;

public class QuestionType {

    public static final Integer MULTIPLE_CHOICE = 1;
    public static final Integer OPTIONAL_SET = 2;
    public static final Integer MULTI_COLUMN = 3;
    public static final Integer TRUE_FALSE = 4;
    public static final Integer SENTENCE = 5;
    public static final Integer KEYWORD = 6;
    public static final Integer ONLY_ONE = 7;
    public static final Integer FREE_TEXT = 8;
    public static final Integer IMAGE = 9;
    public static final Integer CHECKBOX = 10;
    public static final Integer GRID = 11;
    public static final Integer FILL_IN_THE_BLANK = 12;
    public static final Integer MATCHING = 13;
    public static final Integer DRAG_AND_DROP = 14;
}
