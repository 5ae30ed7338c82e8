/*
 * Abstract subclass of BaseActivity that adds no members or behavior of its own.
 */
package app.fuel.ui;

import app.home.BaseActivity;

public abstract class BaseFuelActivity extends BaseActivity  {
}
