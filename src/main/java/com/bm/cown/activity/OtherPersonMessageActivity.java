package com.bm.cown.activity;

/**
 * Another user's details, opened from the user page's profile row: the screen CircleDetailMessageActivity (viewer_id).
 */
public class OtherPersonMessageActivity extends CircleDetailMessageActivity {
}
