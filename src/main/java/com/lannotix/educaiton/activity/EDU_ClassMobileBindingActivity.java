/*
 * Inherits all behaviour from PageActivity: it shows the passed title, else its label.
 */
package com.lannotix.educaiton.activity;

public class EDU_ClassMobileBindingActivity extends PageActivity {
}
