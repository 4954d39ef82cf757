// Stand-in for Minecraft 1.21.9 (nothing is drawn).
package com.mojang.blaze3d.pipeline

class RenderPipeline
