/*
 * An empty PageActivity subclass that shows the passed title or its label.
 */
package com.lannotix.educaiton.activity;

public class TeacherResearchActivity extends PageActivity {
}
