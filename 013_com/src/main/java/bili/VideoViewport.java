/*
 * Contract for a video surface: attach a view, report its size, set a container.
 */
package bili;

import android.os.Bundle;
import android.view.View;

public interface VideoViewport
{
	void attachView(View view, Bundle extras);

	void setListener(PlayerContainer container);

	int getHeight();

	View getView();

	int getWidth();
}
