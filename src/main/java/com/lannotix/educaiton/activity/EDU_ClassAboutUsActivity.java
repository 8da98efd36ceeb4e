/*
 * Adds nothing to PageActivity: it shows the passed title, else its label.
 */
package com.lannotix.educaiton.activity;

public class EDU_ClassAboutUsActivity extends PageActivity {
}
