/*
 * No code of its own; PageActivity shows the title it is passed or its label.
 */
package com.lannotix.educaiton.activity;

public class EDU_ClassPersonPassrowActivity extends PageActivity {
}
