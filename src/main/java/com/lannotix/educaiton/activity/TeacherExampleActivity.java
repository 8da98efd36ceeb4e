/*
 * Nothing beyond PageActivity: the title passed in, else the activity label.
 */
package com.lannotix.educaiton.activity;

public class TeacherExampleActivity extends PageActivity {
}
