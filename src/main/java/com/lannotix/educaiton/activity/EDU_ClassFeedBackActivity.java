/*
 * A bare PageActivity: it shows the given title or its own label.
 */
package com.lannotix.educaiton.activity;

public class EDU_ClassFeedBackActivity extends PageActivity {
}
