/*
 * Inherits PageActivity unchanged; it shows the given title or the label.
 */
package com.lannotix.educaiton.activity;

public class TeacherInforActivity extends PageActivity {
}
