/*
 * Base activity that gets an image from the camera, a gallery picker or the collage editor and
 * hands it, as a File, to the subclass's onImageSelected. requestPermissionsAndProceed checks the
 * camera permission and, below Android 10, the storage permission. It then calls
 * handleImageAction, which maps an action code to a choice dialog or a launch. Each source has its
 * own result launcher, registered in onCreate. The camera writes into the imageFile field, which
 * survives recreation through saved state, while gallery picks are decoded and saved to a new temp
 * file first.
 */
package com.evdenia.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.ads.AppComponent;
import com.google.android.ads.BaseActivity;
import com.google.android.ads.FileShareUtils;
import com.google.android.ads.ItemSelectedListener;
import com.google.android.ads.Router;
import com.evdenia.dtos.entity.App;
import com.evdenia.happysundaygreetings.R;

import java.io.File;
import java.io.IOException;

public abstract class ImageSelectorBaseActivity extends BaseActivity {
	ActivityResultLauncher<Intent> collageLauncher = null;
	ActivityResultLauncher<Intent> cameraLauncher = null;
	ActivityResultLauncher<Intent> galleryLauncher = null;
	/**
	 * Target file of the current camera capture; the collage callback receives it too. Kept across
	 * recreation under the "imageFile" key.
	 */
	File imageFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture path if the activity was recreated while the camera app was open,
		// so the camera result still finds its file.
		if (savedInstanceState != null && savedInstanceState.getString("imageFile") != null) {
			imageFile = new File(savedInstanceState.getString("imageFile"));
		}
		// The launchers are registered in onCreate because the activity result API requires
		// registration before the activity is started; until then they are null.
		collageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				// Cancelled or failed results are dropped without calling the subclass.
				if (result.getResultCode() == Activity.RESULT_OK) {
					onImageSelected(result, imageFile, MediaSource.SOURCE_COLLAGE);
				}
			}
		});
		cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				if (result.getResultCode() == Activity.RESULT_OK) {
					// The camera app wrote the picture to imageFile through EXTRA_OUTPUT, so the
					// file, not the result data, carries the image.
					onImageSelected(result, imageFile, MediaSource.SOURCE_CAMERA);
				}
			}
		});

		galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<ActivityResult>() {
			// Receives the save callback; a null file means nothing was saved, and only the loader
			// is hidden.
			private void deliverFile(ActivityResult result, File file) {
				if (file != null) {
					onImageSelected(result, file, MediaSource.SOURCE_GALLERY);
				}
				hideSnackbarDelayed();
			}

			@Override
			public void onActivityResult(final ActivityResult result) {
				if (result.getResultCode() == Activity.RESULT_OK) {
					// The loader shown here is hidden by hideSnackbarDelayed on each branch below,
					// and in the save branch through deliverFile once the save callback runs.
					showLoading();
					Intent data = result.getData();
					// Without picked data there is nothing to save, so the loader is hidden.
					if (data == null || data.getData() == null) {
						hideSnackbarDelayed();
					} else {
						Uri selectedUri = data.getData();
						try {
							// Decodes the whole picked image into memory; a read failure goes to
							// the IOException branch, which hides the loader without a message.
							Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedUri);
							if (bitmap != null) {
								// Writes the bitmap under a fresh temp file name, so the subclass
								// gets a local file rather than the picked content URI.
								AppComponent.getInstance().getStorageModule().saveBitmap(ImageSelectorBaseActivity.this,
										AppComponent.getInstance().getStorageModule().createTempFileName(), bitmap, file -> this.deliverFile(result, file));
							} else {
								hideSnackbarDelayed();
								showMessage(getResources().getString(R.string.something_went_wrong));
							}
						} catch (IOException e) {
							hideSnackbarDelayed();
						}
					}
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written only when a capture file exists; onCreate checks for the key before rebuilding
		// the File.
		if (imageFile != null) {
			outState.putString("imageFile", imageFile.getAbsolutePath());
		}
	}

	public enum MediaSource {
		SOURCE_GALLERY,
		SOURCE_CAMERA,
		SOURCE_COLLAGE
	}

	/**
	 * Called with the imageFile field for SOURCE_CAMERA and SOURCE_COLLAGE, and with the newly
	 * saved copy for SOURCE_GALLERY; result is the raw launcher result each time.
	 */
	public abstract void onImageSelected(ActivityResult result, File imageFile, MediaSource source);


	/**
	 * Checks storage (below Android 10) and camera permission; if either is missing it asks for it and retries this
	 * method with the same arguments once granted.
	 */
	public void requestPermissionsAndProceed(final int action, final String cameraPhotoTag) {
		// From Android 10 no storage permission is needed (nor granted).
		int readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PackageManager.PERMISSION_GRANTED
				: ContextCompat.checkSelfPermission(ImageSelectorBaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// On Android 10 and above, readPermission is always GRANTED here, so only the camera
		// branch can ask.
		int cameraPermission = ContextCompat.checkSelfPermission(ImageSelectorBaseActivity.this,
				Manifest.permission.CAMERA);
		boolean isPermissionGranted = true;
		PermissionResultCallback callback;
		String message;
		// The branches exclude each other. Example: on API 28 with only the camera denied, the
		// third branch asks with code 103. When that is granted, its callback reruns this method,
		// which now finds both permissions and reaches handleImageAction. With both denied, a
		// single request with code 105 is made.
		if (readPermission != PackageManager.PERMISSION_GRANTED
				&& cameraPermission != PackageManager.PERMISSION_GRANTED) {

			callback = new PermissionResultCallback() {
				@Override
				public void onPermissionResult(boolean isGranted, int requestCode) {
					if (isGranted) {
						// Re-entry rechecks both permissions, so one that is still missing is
						// asked for on the next pass.
						requestPermissionsAndProceed(action, cameraPhotoTag);
					} else {
						Toast.makeText(ImageSelectorBaseActivity.this,
								"Please provide permission to select photo from gallery Or capture photos by camera.",
								Toast.LENGTH_LONG).show();
					}
				}
			};
			requestPermissionWithRationale(ImageSelectorBaseActivity.this, 105,
					"Please provide permission to select photo from gallery Or capture photos by camera.", callback);
			isPermissionGranted = false;
		} else if (readPermission != PackageManager.PERMISSION_GRANTED) {
			callback = new PermissionResultCallback() {
				@Override
				public void onPermissionResult(boolean isGranted, int requestCode) {
					if (isGranted) {
						requestPermissionsAndProceed(action, cameraPhotoTag);
					} else {
						Toast.makeText(ImageSelectorBaseActivity.this,
								"Please provide permission to select photo from gallery.", Toast.LENGTH_LONG).show();
					}
				}
			};
			requestPermissionWithRationale(ImageSelectorBaseActivity.this, 102,
					"Please provide permission to select photo from gallery.", callback);
			isPermissionGranted = false;
		} else if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
			callback = new PermissionResultCallback() {
				@Override
				public void onPermissionResult(boolean isGranted, int requestCode) {
					if (isGranted) {
						requestPermissionsAndProceed(action, cameraPhotoTag);
					} else {
						Toast.makeText(ImageSelectorBaseActivity.this,
								"Please provide permission to capture photo by camera.", Toast.LENGTH_LONG).show();
					}
				}
			};
			requestPermissionWithRationale(ImageSelectorBaseActivity.this, 103,
					"Please provide permission to capture photo by camera.", callback);
			isPermissionGranted = false;
		} else {
			isPermissionGranted = true;
		}
		// When a permission is missing, handleImageAction is left to the permission callback.
		if (!isPermissionGranted) {
			return;
		}
		handleImageAction(action);
	}

	private void launchCamera() {
		try {
			// Each capture gets a new cache file, stored in imageFile before launch so the result
			// callback and saved state can both see it.
			String fileName = AppComponent.getInstance().getStorageModule().createTempFileName();
			imageFile = AppComponent.getInstance().getStorageModule().getCacheFile(this, fileName);
			Uri uri = FileShareUtils.getUri(this, imageFile);
			// A null URI ends the attempt without any message.
			if (uri != null) {
				Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// resolveActivity keeps the launch from running when no app handles
				// ACTION_IMAGE_CAPTURE, which would otherwise throw ActivityNotFoundException.
				if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					cameraLauncher.launch(takePictureIntent);
				} else {
					showMessage("Camera app not found, Please install camera app to capture image.");
				}
			}
		} catch (Exception e) {
		}
	}

	private void launchGallery() {
		try {
			Intent i = new Intent();
			i.setType("image/*");
			i.setAction(Intent.ACTION_GET_CONTENT);
			if (i.resolveActivity(getPackageManager()) != null) {
				galleryLauncher.launch(Intent.createChooser(i, "Select Picture"));
			} else {
				showMessage("Gallery app not found, Please install gallery app to pick image.");
			}
		} catch (Exception e) {
		}

	}

	// Actions: 1 camera, 2 gallery, 3 camera/gallery dialog, 4 collage, 5 camera/gallery/collage dialog
	private void handleImageAction(int action) {
		// Only the collage case uses app, for its theme type.
		App app = AppComponent.getInstance().getDataModule().getApp(this);

		if (action == 5) {
			AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(this, "Select Image Source",
					new String[]{"Camera", "Gallery", "Image Collage"}, new ItemSelectedListener() {
						@Override
						public void onItemSelected(int index, String item) {
							// Indices follow the array order: 0 camera, 1 gallery, 2 collage, each
							// re-entering with its single-source code.
							if (index == 0) {
								handleImageAction(1);
							} else if (index == 1) {
								handleImageAction(2);
							} else if (index == 2) {
								handleImageAction(4);
							}
						}
					});
		} else if (action == 3) {
			AppComponent.getInstance().getDialogHelper().showSingleChoiceDialog(this, "Select Image Source",
					new String[]{"Camera", "Gallery"}, new ItemSelectedListener() {
						@Override
						public void onItemSelected(int index, String item) {
							if (index == 0) {
								handleImageAction(1);
							} else if (index == 1) {
								handleImageAction(2);
							}
						}
					});
		} else if (action == 1) {
			launchCamera();
		} else if (action == 2) {
			launchGallery();
		} else if (action == 4) {
			Router.getInstance().openCollageEditor(this, true, app.getThemeType(), collageLauncher);
		} else {
			// Any other code, for example 0 or 7, falls back to the three-way dialog of action 5.
			handleImageAction(5);
		}
	}


}
