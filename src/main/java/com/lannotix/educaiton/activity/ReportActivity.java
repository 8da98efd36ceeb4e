/*
 * A PageActivity with nothing added: it shows the passed title or its label.
 */
package com.lannotix.educaiton.activity;

public class ReportActivity extends PageActivity {
}
