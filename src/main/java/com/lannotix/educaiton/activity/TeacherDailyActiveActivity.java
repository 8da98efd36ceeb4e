/*
 * A plain PageActivity page that shows its passed title or its label.
 */
package com.lannotix.educaiton.activity;

public class TeacherDailyActiveActivity extends PageActivity {
}
