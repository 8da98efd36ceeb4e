/*
 * Only inherits PageActivity: it shows the given title, else its own label.
 */
package com.lannotix.educaiton.activity;

public class StudentInforActivity extends PageActivity {
}
