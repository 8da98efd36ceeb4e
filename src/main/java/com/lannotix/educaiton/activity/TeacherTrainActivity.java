/*
 * A PageActivity with no code of its own: it shows the title or its label.
 */
package com.lannotix.educaiton.activity;

public class TeacherTrainActivity extends PageActivity {
}
