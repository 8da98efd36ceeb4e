/*
 * Adds no code to PageActivity, which shows the passed title or its label.
 */
package com.lannotix.educaiton.activity;

public class TeacherActiveActivity extends PageActivity {
}
