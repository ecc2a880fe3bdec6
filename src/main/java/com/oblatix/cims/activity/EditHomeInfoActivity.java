/*
 * Shows the activity_edit_home_info layout and does nothing more, binding no views and setting no
 * listeners.
 */
package com.oblatix.cims.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cims.dmp.R;

public class EditHomeInfoActivity extends AppCompatActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_home_info);
  }
}
